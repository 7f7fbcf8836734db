/*
 * Writes debug lines to the Android log under the gateway SDK's fixed tag; null prints as null.
 */
package com.torderix.go.go.util;

import android.util.Log;

/**
 * Debug log of the ride-code gateway SDK.
 */
public final class LogUtil {

    private static final String TAG = "RideGatewaySdk";

    private LogUtil() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
