/*
 * Reports a successful open-QR-code-business request to the caller, and the callback receives no
 * data from the response.
 */
package app.payment;

import com.torderix.tjsdk.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;

import abc.common.SuccessCallback;

public class OpenQrCodeBusinessSuccess extends SuccessCallback {
    public final OnOpenQrCodeBusinessCallBack callback;

    public OpenQrCodeBusinessSuccess(PayManager manager, OnOpenQrCodeBusinessCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity = (BaseResponseEntity) response;
        // The callback is signalled without a payload, so reaching this point is itself the whole
        // result.
        callback.success();
    }
}
