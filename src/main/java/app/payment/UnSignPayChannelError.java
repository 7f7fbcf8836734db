/*
 * Handles a failed unsign-pay-channel request, keeping the channel code, sign key and callback for
 * PayManager's check of whether the caller is told of the failure.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnUnSignPayChannelResultCallBack;

import abc.common.ErrorCallback;

public class UnSignPayChannelError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final String channelCode,signKey;
    public final OnUnSignPayChannelResultCallBack callback;
    public UnSignPayChannelError(PayManager manager, String channelCode, String signKey, OnUnSignPayChannelResultCallBack callback) {
        this.manager=manager;
        this.channelCode=channelCode;
        this.signKey=signKey;
        this.callback=callback;
    }
    @Override
    public void onError(String code, String msg) {
        String methodName = "unSignPayChannel";
        // The arguments go in constructor order: channel code, sign key, then callback. Only a
        // true result lets the code and message reach the caller.
        if(PayManager.shouldNotifyError(manager,code,methodName,OnUnSignPayChannelResultCallBack.class,
                new Object[]{channelCode,signKey,callback}
                )){
            callback.error(code, msg);
        }
    }
}
