/*
 * Keeps the parameters from the most recent record call and logs them at debug level.
 */
package com.torderix.unicomsdk.jsbridge.recorder;

import android.util.Log;

import org.json.JSONObject;

/**
 * 记录H5调用桥接方法时传入的参数（最近一次调用的参数可取回，并写入日志）
 */
public class JsBridgeRecorder {

    private static final String TAG = "JsBridge";

    /**
     * Volatile so a reader on another thread sees the latest reference; each call overwrites it.
     */
    private static volatile JSONObject lastParams;

    public static void record(JSONObject params) {
        lastParams = params;
        Log.d(TAG, "params: " + params);
    }

    public static JSONObject getLastParams() {
        return lastParams;
    }
}
