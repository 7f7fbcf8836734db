/*
 * Error callback for the sign-up bind. It forwards the error code and message to the sign-up
 * callback currently stored on the PayManager.
 */
package abc.payment;

import abc.common.ErrorCallback;
import app.payment.PayManager;

import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;

/**
 * 云闪付签约（支付方式106）绑定失败：授权码只能用一次，不重试，直接回调等待中的签约回调
 */
public class AuthCodeError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final String realNameCode, authCode;

    public AuthCodeError(PayManager manager, String realNameCode, String authCode) {
        this.manager = manager;
        this.realNameCode = realNameCode;
        this.authCode = authCode;
    }

    @Override
    public void onError(String code, String msg) {
        // The callback is read from the manager when the error arrives, not captured at
        // construction. When none is set, the error is dropped silently.
        OnSignPayChannelResultCallBack callBack = manager.signPayChannelCallBack;
        if (callBack != null) {
            callBack.error(code, msg);
        }
    }
}
