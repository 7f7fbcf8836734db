/*
 * Sends a message to the android.util.Log method of the given level, prefixed with the method
 * name.
 */
package com.torderix.sdk.core.util;

import android.util.Log;

/**
 * Reports an SDK event to the log: level ("d", "i", "w", "e"), tag, the method it happened in and
 * the message.
 */
public final class LogReporter {

    private LogReporter() {
    }

    public static void report(String level, String tag, String method, String message) {
        String text = method + ": " + message;
        if ("e".equals(level)) {
            Log.e(tag, text);
        } else if ("w".equals(level)) {
            Log.w(tag, text);
        } else if ("i".equals(level)) {
            Log.i(tag, text);
        } else {
            // Any other level, including null or upper case, falls back to debug.
            Log.d(tag, text);
        }
    }
}
