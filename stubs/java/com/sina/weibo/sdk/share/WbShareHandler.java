// Stand-in for the Weibo SDK's com.sina.weibo.sdk.share.WbShareHandler (not served). There is no Weibo
// client to hand the message to, so registering fails and nothing is sent.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        // Always false here, so nothing is sent.
        return false;
    }

    public void setProgressId(int layoutId) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
