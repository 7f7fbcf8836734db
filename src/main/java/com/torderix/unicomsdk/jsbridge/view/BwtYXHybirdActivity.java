/*
 * Hosts an H5 page in a WebView under a native header and routes page calls to annotated YXSDKApi
 * methods by reflection. A bwtyx.call arrives on the WebView's bridge thread; Bridge moves it to
 * the UI thread and drops it unless the page's current origin matches the URL opened at creation.
 * invoke then parses the params and runs the method with this activity as context. Those methods
 * register callback numbers in events, which fireEvent answers on resume, pause and header taps.
 */
package com.torderix.unicomsdk.jsbridge.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.access.TravelRequest;

import com.torderix.go.go.util.JsonUtils;
import com.torderix.unicomsdk.jsbridge.JsBridgeContext;
import com.torderix.unicomsdk.jsbridge.api.PageApi;
import com.torderix.unicomsdk.jsbridge.api.RuntimeApi;
import com.torderix.unicomsdk.jsbridge.api.YXSDKApi;
import com.torderix.unicomsdk.jsbridge.go.JsBridgeMethod;
import com.torderix.unicomsdk.jsbridge.response.JsBridgeResponder;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 乘车H5页面容器。页面通过window.bwtyx.call(方法名, 参数JSON, 回调号)调用YXSDKApi中标有
 * {@link JsBridgeMethod}的方法，结果经JsBridgeResponder按回调号返回。
 * 页面参数（TravelRequest）由BwtUnicomSDK.loadPage在打开前设置。
 */
public class BwtYXHybirdActivity extends Activity implements JsBridgeContext {

    public static final String JS_INTERFACE_NAME = "bwtyx";
    public static final String EVENT_HEADER_RIGHT = "OnClickNbRight0";
    public static final int REQUEST_LOCATION = 1001;

    /**
     * 需要页面处理的原生请求
     */
    public enum Action {
        /** 定位权限 */
        FINE_LOACTION,
        /** 大都会授权信息（当前页面参数） */
        GETDDHAUTHINFO
    }

    /**
     * Static and volatile: one value shared by all instances, set from any thread and read by
     * GETDDHAUTHINFO.
     */
    private static volatile TravelRequest currentRequest;

    private WebView webView;
    private TextView titleView;
    private TextView rightButton;
    private String rightButtonParams;
    /**
     * Responder waiting for the location permission result; set to null once it has been answered.
     */
    private JsBridgeResponder pendingResponder;
    /**
     * True while a location request is out, so a second FINE_LOACTION call gets an error instead
     * of replacing pendingResponder.
     */
    private boolean requesting;
    /**
     * Origin of the URL loaded in onCreate. It is null when there was no URL or the URL lacked a
     * scheme or host, and Bridge then drops every call.
     */
    private String trustedOrigin;

    /**
     * Holds one callback number per event name; registering the same event again replaces it.
     * Every access synchronizes on the map.
     */
    private final Map<String, String> events = new HashMap<>();

    private final EventDispatcher eventDispatcher = new EventDispatcher() {
        @Override
        public void dispatch(String event, String callbackId) {
            synchronized (events) {
                events.put(event, callbackId);
            }
        }

        @Override
        public void clearEvent(String event) {
            synchronized (events) {
                events.remove(event);
            }
        }
    };

    private final HeaderBar headerBar = new HeaderBar() {
        @Override
        public void setHeaderButton(final boolean show, int index, final String textOrImage, final String params) {
            // Header views are touched only on the UI thread. The params are stored in the same
            // step, so a tap always pairs with the text the button shows.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightButtonParams = params;
                    rightButton.setText(textOrImage == null ? "" : textOrImage);
                    rightButton.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void setTitle(final String title, String subTitle, boolean loading, String extra) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(title == null ? "" : title);
                }
            });
        }
    };

    public static void setTravelRequest(TravelRequest request) {
        currentRequest = request;
    }

    public static TravelRequest getCurrentRequest() {
        return currentRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(32, 24, 32, 24);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        rightButton = new TextView(this);
        rightButton.setPadding(32, 24, 32, 24);
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answers the callback the page registered for EVENT_HEADER_RIGHT with the stored
                // params; if none is registered, the tap does nothing.
                fireEvent(EVENT_HEADER_RIGHT, rightButtonParams);
            }
        });
        header.addView(back);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(rightButton);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Bridge(), JS_INTERFACE_NAME);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // The origin is fixed from the requested URL, so after the page navigates to another
            // origin Bridge ignores its calls.
            trustedOrigin = originOf(url);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page event goes first, then the runtime event; each reaches the page only if a
        // callback was registered for it.
        fireEvent(PageApi.EVENT_APPEAR, null);
        fireEvent(RuntimeApi.EVENT_ACTIVE, null);
    }

    @Override
    protected void onPause() {
        fireEvent(PageApi.EVENT_DISAPPEAR, null);
        fireEvent(RuntimeApi.EVENT_BACKGROUND, null);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    @Override
    public HeaderBar getHeaderBar() {
        return headerBar;
    }

    /**
     * 定位权限：1已授权，0未授权
     */
    public int getPermissionStatus() {
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /**
     * 发起原生请求，结果交给responder
     */
    public void requestAction(Action action, JsBridgeResponder responder) {
        // Location is answered later, in onRequestPermissionsResult. Auth info is answered at once
        // from the static TravelRequest, or with an error when none was set.
        switch (action) {
            case FINE_LOACTION:
                if (requesting) {
                    responder.error("请求进行中");
                    return;
                }
                requesting = true;
                pendingResponder = responder;
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                break;
            case GETDDHAUTHINFO:
                TravelRequest request = getCurrentRequest();
                if (request == null) {
                    responder.error("唤起页面时参数为空!");
                } else {
                    // JsonUtils output for a copy of the request goes out as data; a Map would be
                    // nested as an object, and anything else is put as it is.
                    responder.success((Object) JsonUtils.toJson(request.copy()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 原生请求已发出，允许再次发起
     */
    public void finishRequest() {
        requesting = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION || pendingResponder == null) {
            return;
        }
        // An empty grantResults, as after an interrupted request, counts as denied; the page still
        // gets a success reply, with data status 0.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        HashMap<String, String> result = new HashMap<>();
        result.put("status", granted ? "1" : "0");
        pendingResponder.success(result);
        pendingResponder = null;
        requesting = false;
    }

    /**
     * 以事件登记的回调号通知H5；未登记的事件忽略
     */
    void fireEvent(String event, String data) {
        String callbackId;
        synchronized (events) {
            callbackId = events.get(event);
        }
        // Unregistered events are dropped, and so is any event fired before the WebView exists.
        if (callbackId == null || webView == null) {
            return;
        }
        HashMap<String, String> result = new HashMap<>();
        result.put("event", event);
        if (data != null) {
            result.put("params", data);
        }
        // For EVENT_HEADER_RIGHT with params p, the page gets status success and data {event:
        // OnClickNbRight0, params: p}. The registration stays, so the same number answers every
        // later firing.
        new JsBridgeResponder(webView, callbackId).success(result);
    }

    /**
     * 按方法名找YXSDKApi中标有JsBridgeMethod的public static方法，找不到时为null
     */
    static Method findMethod(String name) {
        // getMethods lists public methods, inherited ones included. Among same-named annotated
        // static overloads the first one listed wins, and that order is not specified.
        for (Method method : YXSDKApi.class.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JsBridgeMethod.class)
                    && Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    /**
     * Lowercases scheme and host and appends Uri's port, which is -1 when no port is written. A
     * URL with an explicit default port and the same URL without one therefore give different
     * strings.
     */
    private static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase(Locale.ROOT) + "://"
                + uri.getHost().toLowerCase(Locale.ROOT) + ":" + uri.getPort();
    }

    /**
     * 执行一次H5调用
     */
    public void invoke(String name, String params, JsBridgeResponder responder) {
        Method method = findMethod(name);
        if (method == null) {
            responder.error("no such method: " + name);
            return;
        }
        JSONObject json;
        try {
            // Null or empty params become an empty object, so methods always get a JSONObject;
            // malformed JSON is answered with an error and no method runs.
            json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            responder.error("参数格式错误");
            return;
        }
        try {
            method.invoke(null, this, webView, json, responder);
        } catch (ReflectiveOperationException e) {
            // For InvocationTargetException the exception thrown inside the method is reported;
            // otherwise the reflective failure itself is reported, in both cases as toString text.
            responder.error(String.valueOf(e.getCause() == null ? e : e.getCause()));
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public void call(final String name, final String params, final String callbackId) {
            // Posted to the UI thread because getUrl and invoke both touch the WebView, which must
            // be used there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String origin = originOf(webView.getUrl());
                    // A call from a mismatched origin is dropped silently, so its callback number
                    // never gets a reply.
                    if (origin == null || !origin.equals(trustedOrigin)) {
                        return;
                    }
                    invoke(name, params, new JsBridgeResponder(webView, callbackId));
                }
            });
        }
    }
}
