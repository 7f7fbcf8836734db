/*
 * Stand-in for Umeng analytics' MobclickAgent. The served Umeng jar is built for Android's dex tools and
 * fails the JVM's bytecode verifier, so the host cannot load it; analytics is a plain stand-in that sends
 * nothing. Only the members the app calls.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Records nothing here, unlike Umeng's agent, which logs the event for upload.
     */
    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
