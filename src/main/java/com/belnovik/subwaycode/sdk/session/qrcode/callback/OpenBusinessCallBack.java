/*
 * A success callback with no parameters alongside the inherited code-and-message failure callback.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface OpenBusinessCallBack extends RPBaseCallBack {

    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess();

}
