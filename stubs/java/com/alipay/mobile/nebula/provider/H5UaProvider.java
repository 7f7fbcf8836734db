// Stand-in for mPaaS Nebula's H5UaProvider (not served): gives the user agent of new pages from the
// web view's default one.
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {

    String getUa(String defaultUa);
}
