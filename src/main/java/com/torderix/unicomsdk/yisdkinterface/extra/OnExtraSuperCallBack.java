/*
 * Shared failure method, taking an error code and a message, for extra-interface callbacks.
 */
package com.torderix.unicomsdk.yisdkinterface.extra;

/**
 * 扩展接口回调的公共失败回调
 */
public interface OnExtraSuperCallBack {
    void onFail(String errorCode, String message);
}
