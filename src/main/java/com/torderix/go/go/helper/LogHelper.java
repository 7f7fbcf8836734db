/*
 * Writes one error line to the Android log, joined by spaces: the entrance in brackets, the
 * error's code, the message, the request's JSON when a request is given, and extra.
 */
package com.torderix.go.go.helper;

import app.status.ErrorCode;

import android.util.Log;

import io.reactivex.functions.Function;

/**
 * 错误日志：记录入口、错误码和信息，有请求时附上请求的JSON
 */
public final class LogHelper {

    public static final String TAG = "BwtUnicomSDK";

    private LogHelper() {
    }

    public static <T> void logError(Function<T, String> toJson, T request, String entrance, ErrorCode error,
                                    String message, String extra) {
        // Without a request the JSON part stays empty; if the converter throws, the request's
        // toString is logged instead, so a bad conversion does not stop the line from being
        // written.
        String json = "";
        if (request != null) {
            try {
                json = toJson.apply(request);
            } catch (Exception e) {
                json = String.valueOf(request);
            }
        }
        Log.e(TAG, "[" + entrance + "] " + error.getCode() + " " + message + " " + json + " " + extra);
    }
}
