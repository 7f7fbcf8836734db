// Stand-in for mPaaS Nebula's H5Page (not served): one web page with its JS bridge and plugins.
package com.alipay.mobile.h5container.api;

import android.view.View;

import com.alipay.mobile.nebula.webview.APWebView;

public interface H5Page {

    View getContentView();

    APWebView getWebView();

    H5Bridge getBridge();

    H5PluginManager getPluginManager();

    String getTitle();

    boolean exitPage();
}
