package com.app.shanghai.metro.ui.payset;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * Fixes the pay-method settings presenters to PaySetView.
 */
public abstract class PaySetBasePresenter extends BasePresenter<PaySetView> {
}
