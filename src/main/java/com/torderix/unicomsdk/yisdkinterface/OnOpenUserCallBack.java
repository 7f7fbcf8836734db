/*
 * Success takes no data; failure carries an error code and a message.
 */
package com.torderix.unicomsdk.yisdkinterface;

/**
 * 开通用户结果
 */
public interface OnOpenUserCallBack {
    void onSuccess();

    void onFail(String errorCode, String message);
}
