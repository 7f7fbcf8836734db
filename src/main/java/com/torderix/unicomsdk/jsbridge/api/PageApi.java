/*
 * Registers an H5 page's callback number for the page-appear and page-disappear events through the
 * context's event dispatcher. With BwtYXHybirdActivity as context, its onResume and onPause later
 * answer that number with a success reply naming the event.
 */
package com.torderix.unicomsdk.jsbridge.api;

import android.webkit.WebView;

import com.torderix.unicomsdk.jsbridge.JsBridgeContext;
import com.torderix.unicomsdk.jsbridge.response.JsBridgeResponder;

import org.json.JSONObject;

/**
 * 页面可见性事件：H5登记后，页面每次显示（onResume）或隐藏（onPause）时以登记的回调号通知
 */
public class PageApi {

    public static final String EVENT_APPEAR = "BwtAppear";
    public static final String EVENT_DISAPPEAR = "BwtDisappear";

    public static void appear(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        webContainer.getEventDispatcher().dispatch(EVENT_APPEAR, callback.getCallbackId());
    }

    public static void disappear(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        webContainer.getEventDispatcher().dispatch(EVENT_DISAPPEAR, callback.getCallbackId());
    }
}
