// Stand-in for mPaaS Nebula's APSslErrorHandler (not served): decides a load with a certificate error.
package com.alipay.mobile.nebula.webview;

public interface APSslErrorHandler {

    void cancel();

    void proceed();
}
