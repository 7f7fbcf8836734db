// Stand-in for mPaaS Nebula's APWebSettings (not served): the settings of an APWebView.
package com.alipay.mobile.nebula.webview;

public interface APWebSettings {

    void setJavaScriptEnabled(boolean enabled);

    void setSavePassword(boolean save);

    void setAllowFileAccess(boolean allow);

    void setDomStorageEnabled(boolean enabled);

    void setDatabaseEnabled(boolean enabled);

    void setAppCacheEnabled(boolean enabled);

    void setAppCachePath(String path);

    void setCacheMode(int mode);

    String getUserAgentString();

    void setUserAgentString(String ua);
}
