/*
 * Hands a successful trip-record-detail response to the caller by unwrapping the
 * BaseResponseEntity and casting its result data to TripDetailEntity.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnGetTripRecordRecordCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;
import com.torderix.tjsdk.entity.TripDetailEntity;

import abc.common.SuccessCallback;

public class TripRecordDetailSuccess extends SuccessCallback {
    public final OnGetTripRecordRecordCallBack callback;
    public TripRecordDetailSuccess(PayManager manager,OnGetTripRecordRecordCallBack callback) {
        this.callback=callback;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity=(BaseResponseEntity)response;
        // A null result passes through the cast as null, while any other type throws a
        // ClassCastException.
        callback.success((TripDetailEntity) baseResponseEntity.getResultData());
    }
}
