// Stand-in for the mPaaS framework's privacy-consent helper (com.alipay.mobile.framework.quinoxless,
// not served). The mPaaS framework is the host container: this keeps whether the user agreed to
// the privacy terms and announces the agreement to the app itself. Written from the project's
// call site (widget/MessagePrivacyDialog): only the members it uses.
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.Intent;

/**
 * The user's answer to the privacy terms, kept in the app's preferences, and the broadcast that
 * tells the framework the terms were agreed.
 */
public class QuinoxlessPrivacyUtil {

    public static final String ACTION_PRIVACY_AGREED = "com.alipay.mobile.framework.quinoxless.PRIVACY_AGREED";
    static final String PREFS = "quinoxless_privacy";
    static final String KEY_AGREED = "user_agreed";

    public static void setUserAgreedState(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).commit();
    }

    /** Sends the agreement broadcast to this app only. */
    public static void sendPrivacyAgreedBroadcast(Context context) {
        Intent intent = new Intent(ACTION_PRIVACY_AGREED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
