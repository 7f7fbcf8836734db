/*
 * Shows one web page in a WebView under a colored top bar, and gives the page a JavaScript object
 * named metro. Through metro the page can take over the back key, recolor the bar, open more pages
 * in new instances of this activity, send URLs to other apps, record events, and read or write
 * cached strings. onCreate reads the start URL and optional bar color from the intent extras. Page
 * calls then change the shared fields backBound and statusBarColorSet. Bridge calls that must act
 * on the activity go through runOnUiThread or mHandler.
 */
package com.melrerex.gzmetrolite.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.ColorUtils;
import com.melrerex.gzmetrolite.utils.DeviceUtils;
import com.melrerex.gzmetrolite.utils.EventTracker;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.StatusBarUtils;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends AppCompatActivity {

    WebView webView;

    private Button backButton;
    private Button reloadButton;
    ProgressBar progressBar;
    private String url, colorStr;
    LinearLayout topBar;

    LinearLayout errorPage;
    /**
     * Set by the page through bindBack. While it is true, the next back press calls the page's
     * metroBack function instead of closing the activity. It is cleared after one use, so the page
     * must bind again for each back press it wants to handle.
     */
    private boolean backBound = false;


    /**
     * Becomes true once a non-empty color has been applied to the top bar, either from the intent
     * extra or from the page.
     */
    boolean statusBarColorSet = false;


    /**
     * handler bind activity
     */
    public Handler mHandler = new MainHandler(this);


    /**
     * progress show
     */
    private WebChromeClient chromeClient = new ProgressChromeClient(this);

    /**
     * loading state and error page
     */
    private WebViewClient webViewClient = new PageWebViewClient(this);

    /**
     * A bound back is used up once: metroBack runs in the page and the flag is cleared. With no
     * binding, the activity closes.
     */
    private void handleBack(){
        if(backBound){
            webView.loadUrl("javascript:metroBack()");
            backBound = false;
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |   //软键盘默认状态
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //   软键盘弹出时的布局变化

        setContentView(R.layout.activity_browser);
        errorPage = findViewById(R.id.ll_error_page);
        webView = findViewById(R.id.webview);
        topBar = findViewById(R.id.ll_top);
        progressBar = findViewById(R.id.pb_loading);
        backButton = findViewById(R.id.btn_back);
        reloadButton = findViewById(R.id.btn_reload);

        backButton.setOnClickListener(new BackClickListener(this));

        reloadButton.setOnClickListener(new ReloadClickListener(this));
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);


        // Every load goes to the network and skips the WebView cache, so a reload fetches fresh
        // content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled for the bridge to work; pages reach the JsBridge methods as
        // window.metro.
        webView.addJavascriptInterface(new JsBridge(), "metro");
        StatusBarUtils.setStatusBarPadding(this, topBar, 0);
        // Starts with the non-light status bar setting; a color extra below may switch it,
        // depending on how light that color is.
        StatusBarUtils.setLightStatusBar(this, false);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            colorStr = intent.getStringExtra("colorStr");
            if (!MiscUtils.isEmpty(colorStr)) {
                statusBarColorSet = true;
                int color = ColorUtils.parseColor(colorStr);
                topBar.setBackgroundColor(color);
                boolean isLightColor = StatusBarUtils.isLightColor(color);
                StatusBarUtils.setLightStatusBar(this, isLightColor);
            }
        }
        // Without a url extra, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            MLog.i("browser_url", "url" + url);
            webView.loadUrl(url);
        }
    }

    /**
     * WebView calls these methods on a background thread, not the UI thread, so any view change is
     * posted with runOnUiThread or sent to mHandler.
     */
    public class JsBridge {

        @JavascriptInterface
        public void bindBack() {
            backBound = true;
        }

        @JavascriptInterface
        public void pageBack() {
            // Posted to mHandler instead of acting here, because this call arrives off the UI
            // thread.
            mHandler.sendEmptyMessage(32);
        }

        @JavascriptInterface
        public void goToDetail(String title, String url) {
            // Each call starts a new BrowserActivity on top of this one, so the back stack grows
            // with every detail page opened.
            Intent intent = new Intent(BrowserActivity.this, BrowserActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void setStatusbarBgColor(final String colorStr) {
            if (!MiscUtils.isEmpty(colorStr)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing and applying happen inside the runnable, on the UI thread,
                        // because the top bar may only be changed there.
                        int color = ColorUtils.parseColor(colorStr);
                        topBar.setBackgroundColor(color);
                        boolean isLightColor = StatusBarUtils.isLightColor(color);
                        StatusBarUtils.setLightStatusBar(BrowserActivity.this, isLightColor);
                        statusBarColorSet = true;
                    }
                });
            }
        }

        @JavascriptInterface
        public void showMessage(String str) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = str;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public String getAppInfo() {
            JSONObject appInfo = new JSONObject();
            try {
                appInfo.put("type", "android");
                appInfo.put("version", DeviceUtils.getAppVersion(BrowserActivity.this));

                // A language code containing zh reports zh and any other reports en; for example
                // zh gives zh and fr gives en.
                String language = Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);
                if (!language.contains("zh")) {
                    language = "en";
                } else {
                    language = "zh";
                }
                appInfo.put("language", language);
            } catch (JSONException e) {
                MLog.exception(e);
            }

            return appInfo.toString();
        }

        @JavascriptInterface
        public void eventTrack(String eventName) {
            EventTracker.trackEvent(BrowserActivity.this, eventName);
        }

        @JavascriptInterface
        public void eventTrack(String eventName, String jsonString) {
            // A null or empty JSON string falls back to the event without parameters.
            if (TextUtils.isEmpty(jsonString)) {
                EventTracker.trackEvent(BrowserActivity.this, eventName);
            } else {
                Map<String, String> params = GsonUtils.toStringMap(jsonString);
                EventTracker.trackEvent(BrowserActivity.this, eventName, params);
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            // The URL goes to whichever app handles ACTION_VIEW for it; an empty value is ignored.
            if (!MiscUtils.isEmpty(url)) {

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void appSetLocalValue(String jsonParam) {
            try {
                // Expects an object such as {"key":"a","value":"b"}. Bad JSON, or a missing key or
                // value, is logged and nothing is stored.
                JSONObject jsonObject = new JSONObject(jsonParam);
                String key = jsonObject.getString("key");
                String value = jsonObject.getString("value");
                CacheUtils.with(BrowserActivity.this).put(key, value);
            } catch (JSONException e) {
                MLog.exception(e);
            }
        }

        @JavascriptInterface
        public String appGetLocalValue(String key) {
            return CacheUtils.with(BrowserActivity.this).get(key);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources when the activity ends.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is sent through handleBack, so a page that bound back gets metroBack instead of the
        // activity closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity; onResume resumes it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
