/*
 * Error logging through android.util.Log: a null or empty tag is replaced by a fixed default, and
 * a null message prints as "null".
 */
package com.torderix.base.core.util;

import android.util.Log;

/**
 * 日志
 */
public final class LogKit {

    private LogKit() {
    }

    public static final class Console {
        private Console() {
        }

        public static void e(String tag, String message) {
            Log.e(tag == null || tag.isEmpty() ? "BwtSYXSdk" : tag, String.valueOf(message));
        }
    }
}
