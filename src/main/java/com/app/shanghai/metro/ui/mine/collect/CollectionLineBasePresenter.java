/*
 * Abstract presenter base for CollectDetailView screens; it adds no members.
 */
package com.app.shanghai.metro.ui.mine.collect;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class CollectionLineBasePresenter extends BasePresenter<CollectDetailView> {

}
