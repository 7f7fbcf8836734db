/*
 * Success callback that ignores the response and signals success to the sign-up callback currently
 * set on the PayManager. If no callback is set, nothing happens.
 */
package abc.payment;

import abc.common.SuccessCallback;
import app.payment.PayManager;

import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;

/**
 * 云闪付签约（支付方式106）绑定成功：回调等待中的签约回调
 */
public class AuthCodeSuccess extends SuccessCallback {
    public final PayManager manager;

    public AuthCodeSuccess(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object response) {
        OnSignPayChannelResultCallBack callBack = manager.signPayChannelCallBack;
        if (callBack != null) {
            callBack.success();
        }
    }
}
