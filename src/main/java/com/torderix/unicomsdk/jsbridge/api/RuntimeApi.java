/*
 * Registers an H5 callback number for the active and background events through the context's
 * dispatcher. In BwtYXHybirdActivity these fire from the activity's own onResume and onPause,
 * right after the page events, each as a success reply naming the event.
 */
package com.torderix.unicomsdk.jsbridge.api;

import android.webkit.WebView;

import com.torderix.unicomsdk.jsbridge.JsBridgeContext;
import com.torderix.unicomsdk.jsbridge.response.JsBridgeResponder;

import org.json.JSONObject;

/**
 * App前后台事件：H5登记后，App回到前台或进入后台时以登记的回调号通知
 */
public class RuntimeApi {

    public static final String EVENT_ACTIVE = "BwtActive";
    public static final String EVENT_BACKGROUND = "BwtBackground";

    public static void onBwtActive(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        webContainer.getEventDispatcher().dispatch(EVENT_ACTIVE, callback.getCallbackId());
    }

    public static void becomeBackground(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        webContainer.getEventDispatcher().dispatch(EVENT_BACKGROUND, callback.getCallbackId());
    }
}
