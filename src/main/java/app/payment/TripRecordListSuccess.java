/*
 * Passes a successful trip-record-list response to the caller by unwrapping the BaseResponseEntity
 * and handing its result data over as a raw List.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnGetTripRecordListCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;

import java.util.List;

import abc.common.SuccessCallback;

public class TripRecordListSuccess extends SuccessCallback {
    public final OnGetTripRecordListCallBack callback;
    public TripRecordListSuccess(PayManager manager, OnGetTripRecordListCallBack callback) {
        this.callback=callback;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity=(BaseResponseEntity)response;
        // The list's element type is not checked, and a result that is not a List throws before
        // the callback runs.
        callback.success((List) baseResponseEntity.getResultData());
    }
}
