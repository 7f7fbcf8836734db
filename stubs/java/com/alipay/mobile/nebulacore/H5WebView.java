// Stand-in for the web view inside mPaaS Nebula's container (com.alipay.mobile.nebulacore; mPaaS is
// not served by any registry): an APWebView on Android's own WebView, whose page-load and chrome
// callbacks reach the page's plugins (h5PageFinished, h5PageReceivedTitle, h5PageProgress) and
// then the APWebViewClient / APWebChromeClient the code sets.
package com.alipay.mobile.nebulacore;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.webview.APHitTestResult;
import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.APWebViewClient;

public class H5WebView implements APWebView {

    private final WebView webView;
    private final H5PageImpl page;
    private final Settings settings;
    private APWebViewClient webViewClient;
    private APWebChromeClient webChromeClient;
    private long pageStartTime;

    @SuppressLint("SetJavaScriptEnabled")
    H5WebView(WebView webView, H5PageImpl page) {
        this.webView = webView;
        this.page = page;
        this.settings = new Settings(webView.getSettings());
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    @Override
    public APWebSettings getSettings() {
        return settings;
    }

    @Override
    public void setWebViewClient(APWebViewClient client) {
        this.webViewClient = client;
    }

    @Override
    public void setWebChromeClient(APWebChromeClient client) {
        this.webChromeClient = client;
    }

    @Override
    public APHitTestResult getHitTestResult() {
        WebView.HitTestResult result = webView.getHitTestResult();
        return result == null ? null : new APHitTestResult(result.getType(), result.getExtra());
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @Override
    public View getView() {
        return webView;
    }

    private final class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(H5WebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageStartTime = System.currentTimeMillis();
            page.injectBridge();
            if (webViewClient != null) {
                webViewClient.onPageStarted(H5WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            page.injectBridge();
            JSONObject param = new JSONObject();
            param.put("url", url);
            page.dispatchPageEvent("h5PageFinished", param);
            if (webViewClient != null) {
                webViewClient.onPageFinished(H5WebView.this, url, System.currentTimeMillis() - pageStartTime);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webViewClient != null) {
                webViewClient.onReceivedError(H5WebView.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (webViewClient == null) {
                handler.cancel();
                return;
            }
            webViewClient.onReceivedSslError(H5WebView.this, new APSslErrorHandler() {
                @Override
                public void cancel() {
                    handler.cancel();
                }

                @Override
                public void proceed() {
                    handler.proceed();
                }
            }, error);
        }
    }

    private final class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            JSONObject param = new JSONObject();
            param.put("title", title);
            page.dispatchPageEvent("h5PageReceivedTitle", param);
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(H5WebView.this, title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            JSONObject param = new JSONObject();
            param.put("progress", newProgress);
            page.dispatchPageEvent("h5PageProgress", param);
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(H5WebView.this, newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return webChromeClient != null && webChromeClient.onJsAlert(H5WebView.this, url, message, wrap(result));
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return webChromeClient != null && webChromeClient.onJsConfirm(H5WebView.this, url, message, wrap(result));
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            if (webChromeClient == null) {
                return false;
            }
            return webChromeClient.onJsPrompt(H5WebView.this, url, message, defaultValue, new APJsPromptResult() {
                @Override
                public void confirm(String value) {
                    result.confirm(value);
                }

                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            });
        }

        private APJsResult wrap(final JsResult result) {
            return new APJsResult() {
                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            };
        }
    }

    private static final class Settings implements APWebSettings {

        private final WebSettings settings;

        Settings(WebSettings settings) {
            this.settings = settings;
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void setJavaScriptEnabled(boolean enabled) {
            settings.setJavaScriptEnabled(enabled);
        }

        @Override
        public void setSavePassword(boolean save) {
            settings.setSavePassword(save);
        }

        @Override
        public void setAllowFileAccess(boolean allow) {
            settings.setAllowFileAccess(allow);
        }

        @Override
        public void setDomStorageEnabled(boolean enabled) {
            settings.setDomStorageEnabled(enabled);
        }

        @Override
        public void setDatabaseEnabled(boolean enabled) {
            settings.setDatabaseEnabled(enabled);
        }

        @Override
        public void setAppCacheEnabled(boolean enabled) {
            settings.setAppCacheEnabled(enabled);
        }

        @Override
        public void setAppCachePath(String path) {
            settings.setAppCachePath(path);
        }

        @Override
        public void setCacheMode(int mode) {
            settings.setCacheMode(mode);
        }

        @Override
        public String getUserAgentString() {
            return settings.getUserAgentString();
        }

        @Override
        public void setUserAgentString(String ua) {
            settings.setUserAgentString(ua);
        }
    }
}
