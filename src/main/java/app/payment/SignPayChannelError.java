/*
 * Handles a failed sign-pay-channel request, holding the channel code, sign key and callback so
 * they can be handed to PayManager's reporting check.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;

import abc.common.ErrorCallback;

public class SignPayChannelError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final String channelCode,signKey;
    public final OnSignPayChannelResultCallBack callback;
    public SignPayChannelError(PayManager manager, String channelCode, String signKey, OnSignPayChannelResultCallBack callback) {
        this.manager=manager;
        this.channelCode=channelCode;
        this.signKey=signKey;
        this.callback=callback;
    }



    @Override
    public void onError(String code, String msg) {
        String methodName = "signPayChannel";
        // The arguments go in constructor order: channel code, sign key, then callback. Only a
        // true result from shouldNotifyError lets the caller see the code and message.
        if(PayManager.shouldNotifyError(manager,code,methodName,OnSignPayChannelResultCallBack.class,
                new Object[]{channelCode, signKey, callback}
                )){
            callback.error(code, msg);
        }
    }

}
