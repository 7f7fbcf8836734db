/*
 * Handles one bind-status reply for PayPollNext. Code 1000 leads to checkBindStatus with the
 * poll's org, user and channel, and any other code shows the server message; failures are logged
 * under "Lanzhou" after the base handling.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.obneto.iafc.intercon.Model.RequestResultModel;

class PayPollCallback extends ApiCallback<RequestResultModel> {

    /**
     * Supplies the presenter and the poll's arguments, read only on success.
     */
    final PayPollNext pollNext;

    PayPollCallback(PayPollNext pollNext, BaseView view) {
        super(view);
        this.pollNext = pollNext;
    }

    @Override
    protected void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Lanzhou");
    }

    @Override
    protected void onSuccess(RequestResultModel requestResultModel) {
        if (requestResultModel.code == 1000) {
            pollNext.presenter.checkBindStatus(pollNext.orgId, pollNext.userId, pollNext.bean);
        } else {
            pollNext.presenter.view.showMsg(requestResultModel.getMessage());
        }
    }
}
