/*
 * Success passes one String data value, and failure uses the base contract.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface SignPayChannelCallBack extends RPBaseCallBack {
    void onSuccess(String data);
    @Override
    void onFailure(int errorCode, String errorMsg);
}
