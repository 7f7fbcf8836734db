/*
 * Hosts an H5 page whose injected BwtJsObj turns page calls into action objects and hands them to
 * dispatch. handle runs on the UI thread, applies each action by its type and, where an answer is
 * needed, sends one string to the page callback through callJs. Lifecycle events are forwarded to
 * jsObj. Location permission results come back through onRequestPermissionsResult as the same
 * position message the already-granted path sends.
 */
package com.torderix.yisdk.webview;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderix.go.go.util.LocationManager;
import com.torderix.yisdk.DredgeManager;
import com.torderix.yisdk.webview.common.WebviewCallback;
import com.torderix.yisdk.webview.common.action.AuthAction;
import com.torderix.yisdk.webview.common.action.CoordinatesAction;
import com.torderix.yisdk.webview.common.action.CreateUserAction;
import com.torderix.yisdk.webview.common.action.HeaderAction;
import com.torderix.yisdk.webview.common.action.LightRestoreAction;
import com.torderix.yisdk.webview.common.action.PositionAction;
import com.torderix.yisdk.webview.common.action.TitleAction;
import com.torderix.yisdk.yisdkinterface.OnOpenUserCallBack;

import org.json.JSONObject;

/**
 * 乘车H5页面容器：以"bwtJsObj"注入BwtJsObj，处理它交来的动作（标题、标题栏按钮、定位、亮度、开通用户、
 * accessId回传），结果通过调用页面的window.bwtNativeCallback(动作, 数据JSON)交回。
 */
public class BwtQrCodeWebviewActivity extends Activity implements WebviewCallback {

    public static final String JS_OBJECT_NAME = "bwtJsObj";
    public static final String JS_CALLBACK = "window.bwtNativeCallback";
    public static final int REQUEST_LOCATION = 1001;

    private WebView webView;
    private TextView titleView;
    private TextView rightButton;
    private BwtJsObj jsObj;
    /**
     * The last HeaderAction received; the right button calls its functionName with its params.
     */
    private HeaderAction headerAction;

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
        back.setOnClickListener(v -> onBackPressed());
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        rightButton = new TextView(this);
        rightButton.setPadding(32, 24, 32, 24);
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(v -> {
            // A tap does nothing until a HeaderAction with a function name has arrived.
            if (headerAction != null && !TextUtils.isEmpty(headerAction.functionName)) {
                callJs(headerAction.functionName, headerAction.params);
            }
        });
        header.addView(back);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(rightButton);
        root.addView(header);

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        jsObj = new BwtJsObj(this, this);
        webView.addJavascriptInterface(jsObj, JS_OBJECT_NAME);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // jsObj hears resume after super.onResume, and hears pause and destroy before the super
        // calls.
        jsObj.onResume();
    }

    @Override
    protected void onPause() {
        jsObj.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        jsObj.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // Reports the result with the same position message the already-granted path sends,
            // status 1 or 0; an empty result counts as 0.
            callJs(JS_CALLBACK, "{\"action\":\"position\",\"status\":\"" + (granted ? "1" : "0") + "\"}");
        }
    }

    /**
     * 调用页面函数，参数为一段JSON或文本
     */
    void callJs(final String function, final String data) {
        // JSONObject.quote makes data a JS string literal, so the page receives text it must
        // parse, not an object. For example, JSON text {a:1} arrives as a single string argument,
        // and null data arrives as an empty string. The call is posted to the UI thread because
        // evaluateJavascript needs it.
        runOnUiThread(() -> webView.evaluateJavascript(function + "(" + JSONObject.quote(data == null ? "" : data) + ")", null));
    }

    @Override
    public void dispatch(final Object action) {
        // Actions may arrive from the JS bridge thread, so handling is posted to the UI thread
        // where the views live.
        runOnUiThread(() -> handle(action));
    }

    /**
     * Action types are tested in order and only the first match applies. Anything unmatched,
     * including an AuthAction with a null accessId, is dropped with no reply.
     */
    private void handle(Object action) {
        if (action instanceof TitleAction) {
            titleView.setText(((TitleAction) action).title);
        } else if (action instanceof HeaderAction) {
            headerAction = (HeaderAction) action;
            // The name wins over imageUrl, and the image URL is shown as plain text; with neither,
            // the button is hidden.
            String text = TextUtils.isEmpty(headerAction.name) ? headerAction.imageUrl : headerAction.name;
            rightButton.setText(text == null ? "" : text);
            rightButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        } else if (action instanceof LightRestoreAction) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // BRIGHTNESS_OVERRIDE_NONE removes any window brightness override, returning the
            // screen to the system setting.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(params);
        } else if (action instanceof PositionAction) {
            boolean granted = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // Without permission the answer is deferred to onRequestPermissionsResult; with it,
            // status 1 is sent at once.
            if (!granted) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            } else {
                callJs(JS_CALLBACK, "{\"action\":\"position\",\"status\":\"" + (granted ? "1" : "0") + "\"}");
            }
        } else if (action instanceof CoordinatesAction) {
            // A null location still gets an answer, with only the action field; latitude and
            // longitude are sent as decimal strings.
            LocationManager.getInstance().requestLocation(this, location -> callJs(JS_CALLBACK, location == null
                    ? "{\"action\":\"coordinates\"}"
                    : "{\"action\":\"coordinates\",\"lat\":\"" + location.getLatitude() + "\",\"lng\":\"" + location.getLongitude() + "\"}"));
        } else if (action instanceof AuthAction && ((AuthAction) action).accessId != null) {
            AuthAction auth = (AuthAction) action;
            // quote escapes both values into JSON strings; a null userId becomes an empty string
            // literal.
            callJs(JS_CALLBACK, "{\"action\":\"accessId\",\"userId\":" + JSONObject.quote(auth.userId)
                    + ",\"accessId\":" + JSONObject.quote(auth.accessId) + "}");
        } else if (action instanceof CreateUserAction) {
            final CreateUserAction create = (CreateUserAction) action;
            // The result callback may run on any thread, since callJs posts to the UI thread
            // itself. Success sends result 1; failure sends result 0 with the code and message.
            DredgeManager.getInstance().dredgeUser(create.memberId, create.cityId, new OnOpenUserCallBack() {
                @Override
                public void onSuccess() {
                    callJs(JS_CALLBACK, "{\"action\":\"createUser\",\"result\":\"1\"}");
                }

                @Override
                public void onFail(String errorCode, String message) {
                    callJs(JS_CALLBACK, "{\"action\":\"createUser\",\"result\":\"0\",\"code\":" + JSONObject.quote(errorCode)
                            + ",\"message\":" + JSONObject.quote(message) + "}");
                }
            });
        }
    }
}
