// Stand-in for the native end of mPaaS Nebula's JS bridge (com.alipay.mobile.nebulacore; not served):
// the object a page's AlipayJSBridge.call posts each call to, as JSON
// {"func": action, "param": {...}, "clientId": id}.
package com.alipay.mobile.nebulacore;

import android.webkit.JavascriptInterface;

public class H5JsBridge {

    private final H5PageImpl page;

    H5JsBridge(H5PageImpl page) {
        this.page = page;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        page.onJsCall(message);
    }
}
