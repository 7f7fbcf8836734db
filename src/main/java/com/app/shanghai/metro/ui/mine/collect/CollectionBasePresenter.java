/*
 * Abstract presenter base for CollectionView screens; it adds no members.
 */
package com.app.shanghai.metro.ui.mine.collect;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class CollectionBasePresenter extends BasePresenter<CollectionView> {

}
