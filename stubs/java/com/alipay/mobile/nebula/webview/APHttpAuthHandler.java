// Stand-in for mPaaS Nebula's APHttpAuthHandler (not served): answers an HTTP authentication request.
package com.alipay.mobile.nebula.webview;

public interface APHttpAuthHandler {

    void cancel();

    void proceed(String username, String password);
}
