/*
 * Wraps android.util.Log at four levels with a tag the caller gives. String.valueOf turns a null
 * message into the text "null" before logging.
 */
package com.quavevo.xmbrtlib.b;

import android.util.Log;

/**
 * 蓝牙乘车码SDK日志
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warning(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
