/*
 * Reports opening a user: onSuccess carries nothing, and onFail carries an error code and message.
 */
package com.torderix.yisdk.yisdkinterface;

/**
 * 开通用户结果
 */
public interface OnOpenUserCallBack {
    void onSuccess();

    void onFail(String errorCode, String message);
}
