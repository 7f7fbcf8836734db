/*
 * Process-wide holder for a single Context, read elsewhere; base SdkUtils uses it for the NFC
 * check.
 */
package com.torderix.common.base.util;

import android.content.Context;

/**
 * 乘车SDK初始化时保存的Application Context
 */
public final class ContextHolder {

    /**
     * volatile, so a context set on one thread is seen by readers on other threads.
     */
    private static volatile Context context;

    private ContextHolder() {
    }

    public static void setContext(Context ctx) {
        // Prefers the application context so no Activity is held on to. It falls back to ctx when
        // that is null, and null clears the holder.
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    public static Context getContext() {
        return context;
    }
}
