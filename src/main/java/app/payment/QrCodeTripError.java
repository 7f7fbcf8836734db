/*
 * Handles a failed QR-code trip request that has no caller callback. It may persist the error, and
 * then it always hands the error to PayManager.handleQrCodeTripError.
 */
package app.payment;

import com.alibaba.fastjson.JSON;
import com.torderix.tjsdk.api.ApiException;

import abc.common.ErrorCallback;
import abc.common.PayHelper;

public class QrCodeTripError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public QrCodeTripError(PayManager manager) {
        this.manager=manager;
    }
    @Override
    public void onError(String code, String msg) {
        // Only four-character codes other than "0001" and "9999" are stored. For example, "1234"
        // is saved, while "0001" or "12345" is not.
        if(code.length()==4
                && !"0001".equals(code) && !"9999".equals(code)
                ){
            // The error is saved as an ApiException serialised to JSON under a fixed PayHelper
            // key.
            PayHelper.putValue("QRCODETRIPERROR", JSON.toJSONString(new ApiException(code,msg)));
        }
        PayManager.handleQrCodeTripError(manager,code,msg);
    }
}
