/*
 * Top-bar back button. It steps back in WebView history when it can, otherwise it closes the
 * activity, and it never calls the page's metroBack hook.
 */
package com.melrerex.gzmetrolite.module;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    BackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            return;
        }

        activity.finish();
    }
}
