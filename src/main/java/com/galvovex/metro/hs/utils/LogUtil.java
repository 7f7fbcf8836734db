/*
 * Thin wrapper over android.util.Log with a fixed tag; String.valueOf turns a null message into
 * the text "null" instead of failing.
 */
package com.galvovex.metro.hs.utils;

import android.util.Log;

/**
 * 乘车码SDK日志
 */
public class LogUtil {

    public static final String TAG = "FounderMetro";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
