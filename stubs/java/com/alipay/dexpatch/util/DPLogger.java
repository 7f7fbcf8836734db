// Stand-in for mPaaS com.alipay.dexpatch.util.DPLogger (not served): the dex-patch log calls, written
// to android.util.Log.
package com.alipay.dexpatch.util;

import android.util.Log;

public final class DPLogger {
    private DPLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(String tag, Throwable throwable, String msg) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
