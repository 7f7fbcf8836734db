/*
 * Handles a failed set-default-pay-channel request. It keeps the channel code and the caller's
 * callback so they can be passed to PayManager when deciding whether to report the failure.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnSetDefaultPayChannelResultCallBack;

import abc.common.ErrorCallback;

public class SetDefaultPayChannelError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final String channelCode;
    public final OnSetDefaultPayChannelResultCallBack callback;
    public SetDefaultPayChannelError(PayManager manager, String channelCode, OnSetDefaultPayChannelResultCallBack callback) {
        this.manager=manager;
        this.channelCode=channelCode;
        this.callback=callback;
    }
    @Override
    public void onError(String code, String msg) {
        String methodName = "setDefaultPayChannel";
        // The argument array lists the channel code and then the callback, in constructor order.
        // The callback's error fires only on a true result.
        if(PayManager.shouldNotifyError(manager,code,methodName,OnSetDefaultPayChannelResultCallBack.class,
                new Object[]{channelCode,callback}
                )){
            callback.error(code, msg);
        }
    }
}
