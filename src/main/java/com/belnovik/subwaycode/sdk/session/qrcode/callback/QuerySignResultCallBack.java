/*
 * Success carries one String, and failure re-declares the base integer-code and message method.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface QuerySignResultCallBack extends RPBaseCallBack {
    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(String signResult);
}
