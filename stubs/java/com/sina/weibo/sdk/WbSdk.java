// Stand-in for the Weibo SDK's com.sina.weibo.sdk.WbSdk (not served). Sharing to Weibo is a social
// service: this stand-in has no Weibo client, so it counts as not installed and the share falls back
// to the in-app editor.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private WbSdk() {
    }

    public static boolean isWbInstall(Context context) {
        // Always false here, unlike the SDK, which checks for the Weibo app.
        return false;
    }

    public static void install(Context context, AuthInfo authInfo) {
    }
}
