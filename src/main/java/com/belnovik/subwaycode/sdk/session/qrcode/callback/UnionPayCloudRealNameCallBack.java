/*
 * Success passes one String result, and failure re-declares the RPBaseCallBack method unchanged.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface UnionPayCloudRealNameCallBack extends RPBaseCallBack{
    void onSuccess(String result);
    @Override
    void onFailure(int errorCode, String errorMsg);
}
