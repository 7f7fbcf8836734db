/*
 * Single switchable debug logger under one tag; logging is on until setDebug(false) is called.
 */
package com.torderix.sdk.core.util;

import android.util.Log;

/**
 * Debug log of the ride-code SDK; written only while debugging is on.
 */
public final class LogUtils {

    private static final String TAG = "RideCodeSdk";
    /**
     * volatile, so a change made on one thread is seen by logging on other threads.
     */
    private static volatile boolean debug = true;

    private LogUtils() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
