// Stand-in for mPaaS Nebula's APWebViewClient (not served): the page-load callbacks of an
// APWebView, as the project's ShareBikeWebClient implements them.
package com.alipay.mobile.nebula.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface APWebViewClient {

    void onReceivedHttpError(APWebView webView, int httpErrorCode, String reason);

    void onReceivedResponseHeader(Map<String, List<String>> headers);

    void onFirstVisuallyRender(APWebView webView);

    void onWebViewEvent(APWebView webView, int event, Object info);

    WebResourceResponse shouldInterceptRequest(APWebView webView, APWebResourceRequest request);

    boolean shouldOverrideKeyEvent(APWebView webView, KeyEvent keyEvent);

    boolean shouldOverrideUrlLoadingForUC(APWebView webView, String url, int urlType);

    void onUnhandledKeyEvent(APWebView webView, KeyEvent keyEvent);

    String getPageUrl();

    String getJSBridge();

    boolean shouldInterceptResponse(APWebView webView, HashMap<String, String> param);

    void onResourceResponse(APWebView webView, HashMap<String, String> param);

    WebResourceResponse shouldInterceptRequest(APWebView webView, String url);

    void onLoadResource(APWebView webView, String url);

    void onResourceFinishLoad(APWebView webView, String url, long size);

    boolean shouldOverrideUrlLoading(APWebView webView, String url);

    Map getRequestMap();

    void onReceivedError(APWebView webView, int errorCode, String description, String failingUrl);

    void onReceivedHttpAuthRequest(APWebView webView, APHttpAuthHandler handler, String host, String realm);

    void onReceivedLoginRequest(APWebView webView, String realm, String account, String args);

    void onFormResubmission(APWebView webView, Message dontResend, Message resend);

    void doUpdateVisitedHistory(APWebView webView, String url, boolean isReload);

    void onScaleChanged(APWebView webView, float oldScale, float newScale);

    void onTooManyRedirects(APWebView view, Message cancelMsg, Message continueMsg);

    void onPageStarted(APWebView webView, String url, Bitmap favicon);

    /** time: milliseconds the load took since onPageStarted. */
    void onPageFinished(APWebView webView, String url, long time);

    void onReceivedSslError(APWebView webView, APSslErrorHandler handler, SslError error);
}
