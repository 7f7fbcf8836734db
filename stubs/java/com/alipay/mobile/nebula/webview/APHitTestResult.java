// Stand-in for mPaaS Nebula's APHitTestResult (not served): what was under a long press; the type
// numbers are Android WebView.HitTestResult's (5 image, 8 image with a link).
package com.alipay.mobile.nebula.webview;

public class APHitTestResult {

    private final int type;
    private final String extra;

    public APHitTestResult(int type, String extra) {
        this.type = type;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}
