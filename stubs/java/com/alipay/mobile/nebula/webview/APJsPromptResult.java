// Stand-in for mPaaS Nebula's APJsPromptResult (not served): the user's answer to a JS prompt.
package com.alipay.mobile.nebula.webview;

public interface APJsPromptResult extends APJsResult {

    void confirm(String result);
}
