/*
 * Handles the answer to each bind-result query sent by PollTickListener. Code 1000 leads to
 * checkBindState, which fetches the list and compares the channel; any other code shows the
 * response message. A failure goes to the base callback and is logged through BuriedPointUtil with
 * the "Xuzhou" label.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.obneto.iafc.intercon.Model.RequestResultModel;

class BindResultCallback extends ApiCallback<RequestResultModel> {
    /**
     * Presenter, IDs and channel are read from this listener at answer time, not copied in.
     */
    final PollTickListener pollListener;

    BindResultCallback(PollTickListener pollTickListener, BaseView baseView) {
        super(baseView);
        this.pollListener = pollTickListener;
    }

    @Override
    protected void onFailure(String errorCode, String errorDesc) {
        super.onFailure(errorCode, errorDesc);
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail",errorCode+errorDesc,"Xuzhou");

    }

    @Override
    protected void onSuccess(RequestResultModel data) {
        if (data.code == 1000) {
            pollListener.presenter.checkBindState(pollListener.orgId, pollListener.userId, pollListener.payBean);
        } else {
            pollListener.presenter.view.showMsg(data.getMessage());
        }
    }
}
