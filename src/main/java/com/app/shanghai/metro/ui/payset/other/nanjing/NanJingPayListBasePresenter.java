/*
 * Fixes the view type of the Nanjing pay-list presenter to NanJingPayListView.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class NanJingPayListBasePresenter extends BasePresenter<NanJingPayListView> {

}
