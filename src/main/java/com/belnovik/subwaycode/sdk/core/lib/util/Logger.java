/*
 * Each level passes its message through String.valueOf, so a null message logs as "null" instead
 * of throwing.
 */
package com.belnovik.subwaycode.sdk.core.lib.util;

import android.util.Log;

/**
 * 乘车码SDK日志，统一以"SubwayCodeSdk"为TAG输出到logcat
 */
public class Logger {

    public static final String TAG = "SubwayCodeSdk";

    /**
     * Same output as debug: both write at the debug level.
     */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
