/*
 * Abstract presenter base that fixes the view type to LossQueryListView.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class LossQueryListBasePresenter extends BasePresenter<LossQueryListView> {

}
