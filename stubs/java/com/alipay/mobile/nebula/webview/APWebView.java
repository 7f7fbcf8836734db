// Stand-in for mPaaS Nebula's APWebView (com.alipay.mobile.nebula.webview; mPaaS is not served by
// any registry): the web view of an H5 page. Here it runs on Android's own WebView.
package com.alipay.mobile.nebula.webview;

import android.view.View;

public interface APWebView {

    void loadUrl(String url);

    void reload();

    boolean canGoBack();

    void goBack();

    String getUrl();

    String getTitle();

    void destroy();

    APWebSettings getSettings();

    void setWebViewClient(APWebViewClient client);

    void setWebChromeClient(APWebChromeClient client);

    APHitTestResult getHitTestResult();

    void setWebContentsDebuggingEnabled(boolean enabled);

    View getView();
}
