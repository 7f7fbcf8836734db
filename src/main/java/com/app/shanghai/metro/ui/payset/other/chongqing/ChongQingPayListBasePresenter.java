/*
 * Binds BasePresenter to ChongQingPayListView so the pay-list presenter has a typed view.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ChongQingPayListBasePresenter extends BasePresenter<ChongQingPayListView> {

}
