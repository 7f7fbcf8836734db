/*
 * Tells the caller that setting the default pay channel succeeded, and the callback is signalled
 * with no data.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnSetDefaultPayChannelResultCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;

import abc.common.SuccessCallback;

public class SetDefaultPayChannelSuccess extends SuccessCallback {
    public final OnSetDefaultPayChannelResultCallBack callback;
    public SetDefaultPayChannelSuccess(PayManager manager, OnSetDefaultPayChannelResultCallBack callback) {
        this.callback=callback;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity=(BaseResponseEntity)response;
        // This is reached only after the response casts to BaseResponseEntity, since any other
        // type throws before success().
        callback.success();
    }
}
