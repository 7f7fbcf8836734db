// Stand-in for the QQ SDK's com.tencent.tauth.Tencent (not served). Sharing to QQ and QZone is a
// social service: this stand-in has no QQ client to hand the share to, so every share answers
// onCancel on the caller's listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static Tencent createInstance(String appId, Context context, String fileProviderAuthority) {
        return new Tencent();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        // Answers onCancel at once, unlike the QQ SDK, which hands the share to QQ.
        if (listener != null) {
            listener.onCancel();
        }
    }
}
