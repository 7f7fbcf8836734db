/*
 * Stand-in for the mPaaS mobile-analytics logger com.mpaas.mas.adapter.api.MPLogger (not served by
 * any registry). Written from the project's call sites: only the members they use. Analytics is a
 * plain stand-in: log lines and events go to android.util.Log and uploadAll sends nothing anywhere.
 */
package com.mpaas.mas.adapter.api;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class MPLogger {

    private static final String TAG = "MPLogger";

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    /** One analytics event: its id, business and parameters. */
    public static void event(String eventId, String bizType, Map<String, String> params) {
        Log.d(TAG, "event " + eventId + " " + bizType + " " + params);
    }

    /** There is no analytics server here, so nothing is uploaded. */
    public static void uploadAll() {
    }

    public static void reportLaunchTime(Activity activity) {
        Log.d(TAG, "launched " + activity.getClass().getName());
    }

    /** Called when the main screen first gets focus: the end of the launch. */
    public static void monitorLauncherTime(Activity activity) {
        Log.d(TAG, "launch finished " + activity.getClass().getName());
    }

    public static void reportUserLogin(String userId) {
        Log.d(TAG, "login " + userId);
    }

    /** The user the following events belong to; null after logout. */
    public static void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }
}
