/*
 * Small static checks and string joining on plain objects, plus a liveness test for an Activity.
 */
package com.torderix.base.core.util;

import android.app.Activity;

/**
 * 对象判断与拼接
 */
public final class ObjUtils {

    private ObjUtils() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * 全部非null且非空串
     */
    public static boolean isNotEmpty(String... values) {
        if (values == null) {
            return false;
        }
        // With no arguments the loop never runs and the result is true.
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 依次拼接（null写作"null"）
     */
    public static String concat(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            // StringBuilder.append(Object) writes null as "null", whereas CheckUtils.concat skips
            // nulls.
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * False for a null, finishing or destroyed activity.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
