/*
 * Sends tracking events only to the log, under their own tag. The context argument is unused, and
 * the map form appends params using the map's toString.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;

import java.util.Map;

/**
 * H5页面事件埋点，记入日志
 */
public class EventTracker {

    public static final String TAG = "GZQRLib_event";

    public static void trackEvent(Context context, String eventName) {
        MLog.i(TAG, eventName);
    }

    public static void trackEvent(Context context, String eventName, Map<String, String> params) {
        MLog.i(TAG, eventName + " " + params);
    }
}
