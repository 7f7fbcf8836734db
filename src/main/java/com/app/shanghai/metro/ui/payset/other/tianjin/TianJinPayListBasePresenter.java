/*
 * Abstract presenter base typed to TianJinPayListView; declares no members itself.
 */
package com.app.shanghai.metro.ui.payset.other.tianjin;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class TianJinPayListBasePresenter extends BasePresenter<TianJinPayListView> {
}
