/*
 * Failure carries an integer code and a message, and success (onPaySuccess) carries no data.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface AffirmRepaymentResultCallBack extends RPBaseCallBack {
    @Override
    void onFailure(int errorCode, String errorMsg);
    void onPaySuccess();

}
