/*
 * Passes a successful pay-channel-list response to the caller by unwrapping the
 * BaseResponseEntity's result data as a raw List.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnGetPayChannelListCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;

import java.util.List;

import abc.common.SuccessCallback;

public class PayChannelListSuccess extends SuccessCallback {
    public final OnGetPayChannelListCallBack callback;
    public PayChannelListSuccess(PayManager manager, OnGetPayChannelListCallBack callback) {
        this.callback=callback;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity=(BaseResponseEntity)response;
        // A response of any other type fails the cast with a ClassCastException before the
        // callback runs.
        callback.success((List) baseResponseEntity.getResultData());
    }
}
