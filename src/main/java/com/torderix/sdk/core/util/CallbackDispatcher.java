/*
 * Posts runnables to one Handler bound to the main Looper, so callbacks from any thread run later
 * on the main thread; null is ignored.
 */
package com.torderix.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread.
 */
public final class CallbackDispatcher {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackDispatcher() {
    }

    public static void dispatch(Runnable runnable) {
        if (runnable != null) {
            MAIN.post(runnable);
        }
    }
}
