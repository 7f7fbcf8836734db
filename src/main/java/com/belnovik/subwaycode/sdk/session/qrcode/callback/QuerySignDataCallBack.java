/*
 * Not an RPBaseCallBack subtype, although its onFailure has the identical signature.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface QuerySignDataCallBack {
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(String signData);

}
