/*
 * Success callback of a trip payment that ignores both the response and the manager and simply
 * tells the caller's callback the payment succeeded.
 */
package abc.payment;

import abc.common.SuccessCallback;
import app.payment.PayManager;

import com.torderix.tjsdk.bwtinterface.OnTripPayResultCallBack;

public class TripPaySuccess extends SuccessCallback {
    public final OnTripPayResultCallBack callback;

    public TripPaySuccess(PayManager manager, OnTripPayResultCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        callback.success();
    }
}
