// Stand-in for the page inside mPaaS Nebula's container (com.alipay.mobile.nebulacore; not served):
// an H5Page on Android's WebView. The page's script reaches native code through the
// AlipayJSBridge object this page injects: AlipayJSBridge.call(action, param, callback) hands the
// call to H5JsBridge, and the action goes to the registered plugins whose filter names it -
// interceptEvent first (a plugin returning true stops it), then handleEvent (the first returning
// true answers it). A plugin's H5BridgeContext.sendBridgeResult runs the page's callback. An action
// no plugin takes is answered {"error":1}. Native events reach the page through getBridge()
// (AlipayJSBridge.trigger fires them as document events with the data in event.data).
package com.alipay.mobile.nebulacore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5CallBack;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.webview.APWebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class H5PageImpl implements H5Page, H5Bridge, H5PluginManager {

    /** Name of the native object the injected script posts calls to. */
    public static final String JS_INTERFACE = "__nebulaBridge";

    static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.AlipayJSBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.AlipayJSBridge={"
            + "call:function(func,param,callback){"
            + "if(typeof param==='function'){callback=param;param=null;}"
            + "var id=''+(++seq);"
            + "if(callback){callbacks[id]=callback;}"
            + "window." + JS_INTERFACE + ".postMessage(JSON.stringify({func:func,param:param||{},clientId:id}));"
            + "},"
            + "_invokeJS:function(id,result){var cb=callbacks[id];delete callbacks[id];if(cb){cb(result);}},"
            + "trigger:function(name,data){var e=document.createEvent('Events');e.initEvent(name,false,false);"
            + "e.data=data||{};document.dispatchEvent(e);}"
            + "};"
            + "AlipayJSBridge.trigger('AlipayJSBridgeReady');"
            + "})();";

    private final H5ServiceImpl service;
    private final WebView webView;
    private final H5WebView apWebView;
    private final Map<H5Plugin, H5EventFilter> plugins = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    H5PageImpl(H5ServiceImpl service, Activity activity, H5Bundle bundle) {
        this.service = service;
        this.webView = new WebView(activity);
        this.apWebView = new H5WebView(webView, this);
        apWebView.getSettings().setJavaScriptEnabled(true);
        apWebView.getSettings().setDomStorageEnabled(true);
        Object ua = service.getProviderManager().getProvider(H5UaProvider.class.getName());
        if (ua instanceof H5UaProvider) {
            String current = apWebView.getSettings().getUserAgentString();
            apWebView.getSettings().setUserAgentString(((H5UaProvider) ua).getUa(current == null ? "" : current));
        }
        webView.addJavascriptInterface(new H5JsBridge(this), JS_INTERFACE);
        Bundle params = bundle == null ? null : bundle.getParams();
        String url = params == null ? null : params.getString("url");
        if (!TextUtils.isEmpty(url)) {
            apWebView.loadUrl(url);
        }
    }

    @Override
    public View getContentView() {
        return webView;
    }

    @Override
    public APWebView getWebView() {
        return apWebView;
    }

    @Override
    public H5Bridge getBridge() {
        return this;
    }

    @Override
    public H5PluginManager getPluginManager() {
        return this;
    }

    @Override
    public String getTitle() {
        String title = webView.getTitle();
        return title == null ? "" : title;
    }

    @Override
    public boolean exitPage() {
        synchronized (plugins) {
            plugins.clear();
        }
        return service.removePage(this);
    }

    // ---- H5PluginManager

    @Override
    public boolean register(List<H5Plugin> list) {
        if (list == null) {
            return false;
        }
        for (H5Plugin plugin : list) {
            H5EventFilter filter = new H5EventFilter();
            plugin.onPrepare(filter);
            synchronized (plugins) {
                plugins.put(plugin, filter);
            }
        }
        return true;
    }

    @Override
    public boolean unregister(List<H5Plugin> list) {
        if (list == null) {
            return false;
        }
        synchronized (plugins) {
            for (H5Plugin plugin : list) {
                plugins.remove(plugin);
            }
        }
        return true;
    }

    // ---- H5Bridge

    @Override
    public void sendToWeb(String event, JSONObject data, H5CallBack callBack) {
        trigger(event, data == null ? new JSONObject() : data, callBack);
    }

    @Override
    public void sendDataWarpToWeb(String event, JSONObject data, H5CallBack callBack) {
        JSONObject wrapped = new JSONObject();
        wrapped.put("data", data == null ? new JSONObject() : data);
        trigger(event, wrapped, callBack);
    }

    private void trigger(String event, JSONObject data, final H5CallBack callBack) {
        String script = "window.AlipayJSBridge&&AlipayJSBridge.trigger(" + JSON.toJSONString(event) + ","
                + data.toJSONString() + ");";
        runJs(script, callBack);
    }

    // ---- dispatch

    void injectBridge() {
        runJs(BRIDGE_SCRIPT, null);
    }

    /** A call the page made through AlipayJSBridge.call, as H5JsBridge received it. */
    void onJsCall(String message) {
        final JSONObject call;
        try {
            call = JSON.parseObject(message);
        } catch (RuntimeException e) {
            return;
        }
        if (call == null || call.getString("func") == null) {
            return;
        }
        final String clientId = call.getString("clientId");
        final H5Event event = new H5Event(call.getString("func"), call.getJSONObject("param"));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                H5BridgeContext context = new CallContext(clientId);
                if (!dispatch(event, context)) {
                    JSONObject error = new JSONObject();
                    error.put("error", 1);
                    error.put("errorMessage", "no handler for " + event.getAction());
                    context.sendBridgeResult(error);
                }
            }
        });
    }

    /** Page-load events for the plugins; nobody is waiting for an answer. */
    void dispatchPageEvent(String action, JSONObject param) {
        dispatch(new H5Event(action, param), new H5BridgeContext() {
            @Override
            public boolean sendBridgeResult(JSONObject result) {
                return false;
            }
        });
    }

    /** True when a plugin intercepted or handled the event. */
    boolean dispatch(H5Event event, H5BridgeContext context) {
        List<Map.Entry<H5Plugin, H5EventFilter>> entries;
        synchronized (plugins) {
            entries = new ArrayList<>(plugins.entrySet());
        }
        for (Map.Entry<H5Plugin, H5EventFilter> entry : entries) {
            if (entry.getValue().hasAction(event.getAction()) && entry.getKey().interceptEvent(event, context)) {
                return true;
            }
        }
        for (Map.Entry<H5Plugin, H5EventFilter> entry : entries) {
            if (entry.getValue().hasAction(event.getAction()) && entry.getKey().handleEvent(event, context)) {
                return true;
            }
        }
        return false;
    }

    private void runJs(final String script, final H5CallBack callBack) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // The H5CallBack always gets an empty object here, whatever the script returns or
                // the page does. In Nebula the callback carries the page's reply to the event.
                webView.evaluateJavascript(script, callBack == null ? null : new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        callBack.onCallBack(new JSONObject());
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /** Answers one call of the page: runs the callback the page gave with it. */
    private final class CallContext implements H5BridgeContext {

        private final String clientId;

        CallContext(String clientId) {
            this.clientId = clientId;
        }

        @Override
        public boolean sendBridgeResult(JSONObject result) {
            if (clientId == null) {
                return false;
            }
            runJs("window.AlipayJSBridge&&AlipayJSBridge._invokeJS(" + JSON.toJSONString(clientId) + ","
                    + (result == null ? "{}" : result.toJSONString()) + ");", null);
            return true;
        }
    }
}
