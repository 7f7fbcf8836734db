/*
 * On a successful unsign-pay-channel response, clears the pay data held by PayHelper and then
 * tells the caller the request succeeded.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnUnSignPayChannelResultCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;

import abc.common.PayHelper;
import abc.common.SuccessCallback;

public class UnSignPayChannelSuccess extends SuccessCallback {
    public final OnUnSignPayChannelResultCallBack callback;
    public UnSignPayChannelSuccess(PayManager manager, OnUnSignPayChannelResultCallBack callback) {
        this.callback=callback;
    }


    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity=(BaseResponseEntity)response;
        // The data is cleared before success(), so the caller's handler runs after the stored pay
        // data is already gone.
        PayHelper.clearPayData();
        callback.success();
    }
}
