// Stand-in for mPaaS push com.alipay.pushsdk.util.log.LogUtil (not served): the error log calls the
// push code makes, written to android.util.Log under the tag "mPush".
package com.alipay.pushsdk.util.log;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "mPush";

    private LogUtil() {
    }

    public static String makeLogTag(Class<?> clazz) {
        return TAG + "." + clazz.getSimpleName();
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void printErr(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
