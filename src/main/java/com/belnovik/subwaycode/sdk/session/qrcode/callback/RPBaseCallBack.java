/*
 * Common failure contract. Unlike RPOnHttpCallBack, the error code here is an int, passed with a
 * message string.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface RPBaseCallBack {
    void onFailure(int errorCode, String errorMsg);
}
