// Stand-in for the mPaaS trace logger returned by LoggerFactory.getTraceLogger() (not served):
// debug, info and error lines, written to android.util.Log.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public class TraceLogger {

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}
