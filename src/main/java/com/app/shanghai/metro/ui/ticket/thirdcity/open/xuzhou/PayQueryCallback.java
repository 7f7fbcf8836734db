/*
 * Handles one open-result query sent by PayPollCallback. Result code 1000 starts a fresh
 * bind-status check through the presenter, and any other code shows the server message. A request
 * failure gets the base handling plus an analytics event.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.obneto.iafc.intercon.Model.RequestResultModel;

class PayQueryCallback extends ApiCallback<RequestResultModel> {

    final PayPollCallback outer;

    PayQueryCallback(PayPollCallback poll,BaseView view) {
        super(view);
        this.outer = poll;
    }

    @Override
    protected void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        // The code and message are joined with no separator.
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Xuzhou");
    }

    @Override
    protected void onSuccess(RequestResultModel result) {
        if (result.code == 1000) {
            outer.presenter.checkBindStatus(outer.orgId, outer.userId, outer.payBean);
        } else {
            outer.presenter.view.showMsg(result.getMessage());
        }
    }
}
