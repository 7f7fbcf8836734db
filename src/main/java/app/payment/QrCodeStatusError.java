/*
 * Handles a failed QR-code status query, reporting the code and message to the caller only when
 * PayManager.shouldNotifyError approves.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;

import abc.common.ErrorCallback;

public class QrCodeStatusError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final OnQrCodeStatusCallBack callback;
    public QrCodeStatusError(PayManager manager, OnQrCodeStatusCallBack callback) {
        this.manager=manager;
        this.callback = callback;
    }
    @Override
    public void onError(String code, String msg) {
        String methodName = "queryQrCodeStatus";
        // The argument array holds only the callback, and a false result leaves the caller with no
        // error notification from this handler.
        if(PayManager.shouldNotifyError(manager,code,methodName,OnQrCodeStatusCallBack.class,new Object[]{callback})){
            callback.error(code, msg);
        }
    }
}
