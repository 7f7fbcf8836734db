// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo (not served): the app key, redirect
// URL and scope the SDK is set up with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    /**
     * Every argument is ignored here, unlike the SDK, which keeps them.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
