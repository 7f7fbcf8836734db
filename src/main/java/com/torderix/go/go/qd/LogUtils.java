/*
 * Writes debug lines to the Android log under the QR-code controller's fixed tag; null prints as
 * null.
 */
package com.torderix.go.go.qd;

import android.util.Log;

/**
 * Debug log of the QR-code controller of the gateway SDK.
 */
public final class LogUtils {

    private static final String TAG = "RideGatewayQr";

    private LogUtils() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
