// Stand-in for mPaaS share com.alipay.android.shareassist.utils.WeixinHelper (not served): shares an
// image and text to WeChat through the system share intent, without the WeChat SDK. False when no
// WeChat app takes the intent (or the uri is missing).
package com.alipay.android.shareassist.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WeixinHelper {
    /** The package the WeChat SDK checks for. */
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private final Activity activity;

    public WeixinHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean shareToFriends(Uri uri, String text) {
        return send(uri, text);
    }

    public boolean shareToTimeline(Uri uri, String text) {
        return send(uri, text);
    }

    private boolean send(Uri uri, String text) {
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WEIXIN_PACKAGE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
