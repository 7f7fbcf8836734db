/*
 * Fixes the presenter's view type to AliPayBillView and adds no behaviour of its own.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class AliPayBillPresenter extends BasePresenter<AliPayBillView> {

    public AliPayBillPresenter() {
    }

}
