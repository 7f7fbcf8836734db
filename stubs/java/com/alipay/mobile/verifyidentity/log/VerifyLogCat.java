// Stand-in for mPaaS verify-identity com.alipay.mobile.verifyidentity.log.VerifyLogCat (not served):
// the log calls the verify screens make, written to android.util.Log.
package com.alipay.mobile.verifyidentity.log;

import android.util.Log;

public final class VerifyLogCat {
    private VerifyLogCat() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, String.valueOf(msg), throwable);
    }
}
