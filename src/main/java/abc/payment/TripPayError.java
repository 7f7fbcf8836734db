/*
 * Error callback of a trip payment. The error reaches the caller's callback only when
 * PayManager.shouldNotifyError agrees, given the operation "tripPay", the callback type and the
 * original travelId and callback.
 */
package abc.payment;

import abc.common.ErrorCallback;
import app.payment.PayManager;

import com.torderix.tjsdk.bwtinterface.OnTripPayResultCallBack;

public class TripPayError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final String travelId;
    public final OnTripPayResultCallBack callback;

    public TripPayError(PayManager manager, String travelId, OnTripPayResultCallBack callback) {
        this.manager = manager;
        this.travelId = travelId;
        this.callback = callback;
    }

    @Override
    public void onError(String code, String msg) {
        if (PayManager.shouldNotifyError(manager, code, "tripPay", OnTripPayResultCallBack.class, new Object[]{travelId, callback})) {
            callback.error(code, msg);
        }
    }
}
