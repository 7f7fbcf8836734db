/*
 * Inherited integer-code failure plus a success notification with no parameters.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface ChangePayChannelCallBack extends RPBaseCallBack {
    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess();
}
