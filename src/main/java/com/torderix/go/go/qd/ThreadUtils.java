/*
 * Queues work on the main thread through one Handler created when the class loads; a null task is
 * ignored, and a posted task runs later, not inside post.
 */
package com.torderix.go.go.qd;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void post(Runnable runnable) {
        if (runnable != null) {
            MAIN.post(runnable);
        }
    }
}
