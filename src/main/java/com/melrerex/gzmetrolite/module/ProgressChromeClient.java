/*
 * Shows WebView load progress in BrowserActivity's progress bar and leaves JavaScript alerts to
 * the default handling.
 */
package com.melrerex.gzmetrolite.module;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melrerex.gzmetrolite.utils.MLog;

class ProgressChromeClient extends WebChromeClient {

    final BrowserActivity activity;

    ProgressChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        MLog.i("Info", "progress:" + newProgress);
        // newProgress runs from 0 to 100; PageWebViewClient hides the bar when the page finishes.
        activity.progressBar.setProgress(newProgress);
    }

}
