/*
 * Generic result callback: success delivers a T, and failure an int code with a message.
 */
package com.quavevo.xmbrtlib.listener;

/**
 * 网络请求结果
 */
public interface OnNetListener<T> {
    void onRequestFailed(int errorCode, String errorMsg);

    void onRequestSuccess(T result);
}
