/*
 * Clicking the reload button hides the activity's error page and reloads the page the WebView
 * currently holds.
 */
package com.melrerex.gzmetrolite.module;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    ReloadClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorPage.setVisibility(View.GONE);
        activity.webView.reload();
    }
}
