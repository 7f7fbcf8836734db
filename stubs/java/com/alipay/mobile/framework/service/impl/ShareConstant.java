// Stand-in for mPaaS share com.alipay.mobile.framework.service.impl.ShareConstant (not served): the
// app name ShareService.setAppName stores and the QQ share sends.
package com.alipay.mobile.framework.service.impl;

public final class ShareConstant {
    public static String appName = "";

    private ShareConstant() {
    }
}
