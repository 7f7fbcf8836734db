// Stand-in for mPaaS Nebula's APFileChooserParams (not served): what a page's file input accepts.
package com.alipay.mobile.nebula.webview;

public interface APFileChooserParams {

    String[] getAcceptTypes();
}
