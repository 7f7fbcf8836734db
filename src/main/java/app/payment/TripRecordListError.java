/*
 * Handles a failed paged trip-record-list request. It keeps the page number, page size and
 * callback for PayManager's decision on whether the failure reaches the caller.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnGetTripRecordListCallBack;

import abc.common.ErrorCallback;

public class TripRecordListError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final int pageNo,pageSize;
    public final OnGetTripRecordListCallBack callback;
    public TripRecordListError(PayManager manager, int pageNo, int pageSize, OnGetTripRecordListCallBack callback) {
        this.manager=manager;
        this.pageNo=pageNo;
        this.pageSize=pageSize;
        this.callback=callback;
    }

    @Override
    public void onError(String code, String msg) {
        String methodName = "getTripRecordList";
        // pageNo and pageSize are autoboxed to Integer ahead of the callback. For example, page 2
        // of size 20 becomes {2, 20, callback}.
        if(PayManager.shouldNotifyError(manager,code,methodName,OnGetTripRecordListCallBack.class,
                new Object[]{pageNo, pageSize, callback}
        )){
            callback.error(code, msg);
        }
    }
}
