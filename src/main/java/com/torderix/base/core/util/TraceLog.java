/*
 * Debug logging under a fixed trace tag; a null message prints as "null".
 */
package com.torderix.base.core.util;

import android.util.Log;

/**
 * 调用轨迹日志
 */
public final class TraceLog {

    public static final String TAG = "BwtTrace";

    private TraceLog() {
    }

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
