package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * Fixes the view type to ChangZhouBillView so presenters call showBills without casts.
 */
public abstract class ChangZhouBillBasePresenter extends BasePresenter<ChangZhouBillView> {
}
