/*
 * Writes debug lines to the Android log under one fixed tag; a null message is written as the text
 * null.
 */
package com.torderix.core.common.util;

import android.util.Log;

/**
 * Debug log of the MAC code helpers.
 */
public final class LogUtil {

    private static final String TAG = "CoreCommon";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
