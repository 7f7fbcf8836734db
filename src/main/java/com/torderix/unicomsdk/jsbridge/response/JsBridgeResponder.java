/*
 * Builds one JSON reply per outcome (callbackId, status, optional code, optional data) and hands
 * it to a Sender; by default the Sender runs the page receiver on the WebView. Every public
 * outcome method goes through the private send, so all replies from one responder carry the same
 * callback number.
 */
package com.torderix.unicomsdk.jsbridge.response;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 桥接方法的应答：按回调号把结果交回H5页面，调用页面的
 * window.BwtJSBridge.onNativeResponse({callbackId, status, code, data})。
 * status为"success"、"error"或"complete"；data为对象（Map转成JSON对象）或文本。
 */
public class JsBridgeResponder {

    /**
     * The && guard makes the script do nothing when the page has not defined window.BwtJSBridge,
     * instead of raising an error in the page.
     */
    public static final String JS_RECEIVER = "window.BwtJSBridge && window.BwtJSBridge.onNativeResponse";

    /**
     * 应答的去处，默认执行到WebView
     */
    public interface Sender {
        void send(String callbackId, JSONObject response);
    }

    private final String callbackId;
    private final Sender sender;

    public JsBridgeResponder(final WebView webView, String callbackId) {
        this(callbackId, new Sender() {
            @Override
            public void send(String id, final JSONObject response) {
                // evaluateJavascript has to run on the main thread, so the reply is posted there;
                // bridge methods can therefore answer from any thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(JS_RECEIVER + "(" + response + ")", null);
                    }
                });
            }
        });
    }

    public JsBridgeResponder(String callbackId, Sender sender) {
        this.callbackId = callbackId;
        this.sender = sender;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void success(Object data) {
        send("success", null, data);
    }

    public void error(Object data) {
        send("error", null, data);
    }

    /**
     * 带错误码的失败
     */
    public void respond(String code, String message) {
        send("error", code, message);
    }

    public void complete() {
        send("complete", null, null);
    }

    private void send(String status, String code, Object data) {
        JSONObject response = new JSONObject();
        try {
            response.put("callbackId", callbackId);
            response.put("status", status);
            if (code != null) {
                response.put("code", code);
            }
            // A Map becomes a nested object, so success with a map of status to 1 yields data
            // {status: "1"}; other non-null values are put as they are, and null leaves data out.
            if (data instanceof Map) {
                response.put("data", new JSONObject((Map<?, ?>) data));
            } else if (data != null) {
                response.put("data", data);
            }
        } catch (JSONException e) {
            // A value org.json rejects, such as a NaN double, fails the caller unchecked rather
            // than sending nothing.
            throw new IllegalStateException(e);
        }
        sender.send(callbackId, response);
    }
}
