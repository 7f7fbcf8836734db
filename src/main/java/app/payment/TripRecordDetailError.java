/*
 * Handles a failed trip-record-detail request, keeping the trip id and callback so PayManager can
 * be given them when deciding whether the caller hears of the failure.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnGetTripRecordRecordCallBack;

import abc.common.ErrorCallback;

public class TripRecordDetailError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final String tripId;
    public final OnGetTripRecordRecordCallBack callback;
    public TripRecordDetailError(PayManager manager,String tripId, OnGetTripRecordRecordCallBack callback) {
        this.manager=manager;
        this.tripId=tripId;
        this.callback=callback;
    }

    @Override
    public void onError(String code, String msg) {
        String methodName = "getTripRecordDetail";
        // The array lists tripId and then the callback, and a false result suppresses the error
        // callback.
        if(PayManager.shouldNotifyError(manager,code,methodName,OnGetTripRecordRecordCallBack.class,
                new Object[]{tripId, callback}
        )){
            callback.error(code, msg);
        }
    }
}
