/*
 * Handles a failed open-QR-code-business request by asking PayManager whether to report it, and
 * only then forwarding the code and message to the caller's callback.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnOpenQrCodeBusinessCallBack;

import abc.common.ErrorCallback;

public class OpenQrCodeBusinessError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final OnOpenQrCodeBusinessCallBack callback;
    public OpenQrCodeBusinessError(PayManager manager, OnOpenQrCodeBusinessCallBack callback) {
        this.manager=manager;
        this.callback=callback;
    }

    @Override
    public void onError(String code, String msg) {
        String methodName = "openQrCodeBusiness";
        // The argument array holds just the callback, and a false result from the check means the
        // callback is not called at all.
        if(PayManager.shouldNotifyError(manager,code,methodName,OnOpenQrCodeBusinessCallBack.class,new Object[]{callback})){
            callback.error(code, msg);
        }
    }
}
