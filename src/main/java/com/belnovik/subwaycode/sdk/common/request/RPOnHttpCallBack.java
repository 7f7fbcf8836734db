/*
 * Receives either a typed success result or a string error code with a message.
 */
package com.belnovik.subwaycode.sdk.common.request;

public interface RPOnHttpCallBack<T> {
    void onSuccessful(T response);

    void onFailed(String errCode, String errMsg);
}
