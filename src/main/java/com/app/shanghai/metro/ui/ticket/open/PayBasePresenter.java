/*
 * Abstract presenter base that fixes the view type to PayView.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class PayBasePresenter extends BasePresenter<PayView> {
    public PayBasePresenter() {
    }
}
