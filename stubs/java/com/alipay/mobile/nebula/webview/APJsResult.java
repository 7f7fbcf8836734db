// Stand-in for mPaaS Nebula's APJsResult (not served): the user's answer to a JS alert or confirm.
package com.alipay.mobile.nebula.webview;

public interface APJsResult {

    void confirm();

    void cancel();
}
