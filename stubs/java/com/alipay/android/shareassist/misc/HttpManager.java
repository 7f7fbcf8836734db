// Stand-in for mPaaS share com.alipay.android.shareassist.misc.HttpManager (not served): sends a Weibo
// open-API request. Weibo is a sign-in and social service that this app does not reach: every request
// fails with an IOException, which AsyncWeiboRunner reports to the listener.
package com.alipay.android.shareassist.misc;

import java.io.IOException;

public final class HttpManager {
    private HttpManager() {
    }

    public static String openUrl(String url, String method, WeiboParameters params) throws IOException {
        throw new IOException("Weibo open API not available: " + method + " " + url);
    }
}
