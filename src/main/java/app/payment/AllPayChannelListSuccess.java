/*
 * Delivers a successful all-pay-channels response to the caller by unwrapping the
 * BaseResponseEntity and handing its result data to the callback as a raw List.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnGetAllPayChannelListCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;

import java.util.List;

import abc.common.SuccessCallback;

public class AllPayChannelListSuccess extends SuccessCallback {
    public final OnGetAllPayChannelListCallBack callback;
    public AllPayChannelListSuccess(PayManager manager, OnGetAllPayChannelListCallBack callback) {
        this.callback=callback;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity=(BaseResponseEntity)response;
        // The cast is unchecked, so the list's element type is not verified here.
        callback.success((List) baseResponseEntity.getResultData());
    }
}
