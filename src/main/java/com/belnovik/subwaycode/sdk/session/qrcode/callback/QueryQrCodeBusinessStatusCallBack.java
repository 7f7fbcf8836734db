/*
 * Success reports a single boolean flag, and failure uses the inherited code-and-message form.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface QueryQrCodeBusinessStatusCallBack extends RPBaseCallBack{
    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(boolean isOpenBusiness);
}
