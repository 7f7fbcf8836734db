/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null",
 * and exception logs under TAG together with the throwable's stack trace.
 */
package com.melrerex.gzmetrolite.utils;

import android.util.Log;

/**
 * 乘车码SDK日志
 */
public class MLog {

    public static final String TAG = "GZQRLib";

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
