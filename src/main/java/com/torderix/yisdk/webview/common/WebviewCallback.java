/*
 * Receives each page request as an untyped action object, so the receiver must test its class.
 */
package com.torderix.yisdk.webview.common;

/**
 * H5页面桥接（BwtJsObj）把需要页面处理的请求以动作对象交给页面，动作类型见action包
 */
public interface WebviewCallback {
    void dispatch(Object action);
}
