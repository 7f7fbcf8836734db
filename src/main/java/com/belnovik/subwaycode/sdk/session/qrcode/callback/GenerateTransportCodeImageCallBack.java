/*
 * Success delivers an Android Bitmap with a long expiry value, and failure adds a string-to-string
 * parameter map.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import android.graphics.Bitmap;

import java.util.Map;

public interface GenerateTransportCodeImageCallBack {

    void onSuccess(Bitmap qrCodeImage, long expireMillis);

    void onFailure(int errorCode, String errorMsg, Map<String, String> params);
}
