/*
 * Reports navigation and finished loads of an APWebView to listeners and declines most other web
 * view client hooks. When a PageLoadListener is set, every URL the page tries to follow is handed
 * to it instead of being loaded. Each finished page notifies the PageFinishedListener field first,
 * then the PageLoadListener. The interception hooks return null or false, which leaves loading to
 * the web view. Certificate errors are cancelled, so a page whose certificate fails does not load.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.nebula.webview.APHttpAuthHandler;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebResourceRequest;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.APWebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareBikeWebClient implements APWebViewClient {

    /**
     * Implemented by the host screen: onUrlOverride receives each URL the page would navigate to,
     * and onFinished each completed page load.
     */
    public static interface PageLoadListener {
        void onFinished();
        void onUrlOverride(String url);
    }

    /**
     * Narrower callback for a host that only needs load completion.
     */
    public static interface PageFinishedListener {
        void onFinished();
    }

    /**
     * Comes from the constructor. When it is null, URLs load in the web view as usual and load
     * completion reaches only the finish-only listener.
     */
    private PageLoadListener navigationListener;

    public ShareBikeWebClient(PageLoadListener listener) {
        navigationListener = listener;
    }

    @Override
    public void onReceivedHttpError(APWebView webView, int httpErrorCode, String reason) {

    }

    @Override
    public void onReceivedResponseHeader(Map<String, List<String>> headers) {

    }

    private PageFinishedListener pageFinishedListener;

    @Override
    public void onFirstVisuallyRender(APWebView webView) {

    }

    @Override
    public void onWebViewEvent(APWebView webView, int event, Object info) {

    }

    /**
     * Returning null from both shouldInterceptRequest overloads lets the web view fetch every
     * resource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView webView, APWebResourceRequest request) {
        return null;
    }

    @Override
    public boolean shouldOverrideKeyEvent(APWebView webView, KeyEvent keyEvent) {
        return false;
    }

    /**
     * False leaves this hook with default handling; only shouldOverrideUrlLoading reaches the
     * listener.
     */
    @Override
    public boolean shouldOverrideUrlLoadingForUC(APWebView webView, String url, int urlType) {
        return false;
    }

    @Override
    public void onUnhandledKeyEvent(APWebView webView, KeyEvent keyEvent) {

    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public String getJSBridge() {
        return null;
    }

    @Override
    public boolean shouldInterceptResponse(APWebView webView, HashMap<String, String> param) {
        return false;
    }

    @Override
    public void onResourceResponse(APWebView webView, HashMap<String, String> param) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView webView, String url) {
        return null;
    }

    @Override
    public void onLoadResource(APWebView webView, String url) {

    }

    @Override
    public void onResourceFinishLoad(APWebView webView, String url, long size) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(APWebView webView, String url) {
        // With a listener present every URL is consumed. Returning true tells the web view not to
        // load it, so the listener must load or open the URL itself, or navigation goes nowhere.
        // Example: tapping a link calls onUrlOverride with that link's URL.
        if (null != navigationListener) {
            navigationListener.onUrlOverride(url);
            return true;
        }

        // Without a listener, false lets the web view load the URL itself.
        return false;
    }

    @Override
    public Map getRequestMap() {
        return null;
    }

    @Override
    public void onReceivedError(APWebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedHttpAuthRequest(APWebView webView, APHttpAuthHandler handler, String host, String realm) {
    }

    @Override
    public void onReceivedLoginRequest(APWebView webView, String realm, String account, String args) {
    }

    @Override
    public void onFormResubmission(APWebView webView, Message dontResend, Message resend) {
    }

    @Override
    public void doUpdateVisitedHistory(APWebView webView, String url, boolean isReload) {
    }

    @Override
    public void onScaleChanged(APWebView webView, float oldScale, float newScale) {
    }

    @Override
    public void onTooManyRedirects(APWebView view, Message cancelMsg, Message continueMsg) {
    }

    @Override
    public void onPageStarted(APWebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(APWebView webView, String url, long time) {
        // Each listener is skipped when null, so either one alone, or neither, is allowed.
        if (null != pageFinishedListener) {
            pageFinishedListener.onFinished();
        }

        if (null != navigationListener) {
            navigationListener.onFinished();
        }
    }

    @Override
    public void onReceivedSslError(APWebView webView, APSslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling aborts the load whose certificate failed instead of proceeding past the
        // error.
        sslErrorHandler.cancel();
    }
}
