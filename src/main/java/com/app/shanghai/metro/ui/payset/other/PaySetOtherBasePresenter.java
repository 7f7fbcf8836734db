/*
 * Abstract presenter base that binds the merchant pay-set presenters to PaySetOtherView.
 */
package com.app.shanghai.metro.ui.payset.other;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class PaySetOtherBasePresenter extends BasePresenter<PaySetOtherView> {
}
