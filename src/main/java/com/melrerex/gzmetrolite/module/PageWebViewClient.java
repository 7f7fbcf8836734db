/*
 * Keeps BrowserActivity's progress bar, error page and status bar in step with page loading.
 */
package com.melrerex.gzmetrolite.module;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.utils.StatusBarUtils;

class PageWebViewClient extends WebViewClient {

    final BrowserActivity activity;

    PageWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows progress and hides the error page when a new navigation starts. Returning false lets
     * the WebView load the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.errorPage.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load instead of going on.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        // Without an explicit color, the icon style comes from a color sampled from the rendered
        // WebView, and the top bar is set to white.
        if (!activity.statusBarColorSet) {
            int color = StatusBarUtils.getWebViewColor(activity.webView);
            activity.topBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
            boolean isLightColor = StatusBarUtils.isLightColor(color);
            StatusBarUtils.setLightStatusBar(activity, isLightColor);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The error page stays visible until the next navigation hides it in
        // shouldOverrideUrlLoading.
        activity.errorPage.setVisibility(View.VISIBLE);
    }
}
