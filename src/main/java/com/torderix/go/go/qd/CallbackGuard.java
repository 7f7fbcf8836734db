/*
 * Expects setTask first; start then runs the task once. When a wrapped callback is hit, it asks
 * the shared RetryLimiter and either reruns the task or passes its arguments to the real callback.
 * Both wrapper kinds draw on the same count, so a guard built with 2 retries reruns at most twice
 * in total, whatever mix of failures arrives. Asking the limiter spends a retry even when no task
 * is set.
 */
package com.torderix.go.go.qd;

import abc.functions.BiCallback;
import abc.functions.TriCallback;

/**
 * Runs a task and runs it again, up to the given number of retries, each time a wrapped failure
 * callback is hit; when no retry is left the failure goes on to the wrapped callback.
 */
public class CallbackGuard {

    private final RetryLimiter limiter;
    private Runnable task;

    public CallbackGuard(int retries) {
        this.limiter = new RetryLimiter(retries);
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void start() {
        if (task != null) {
            task.run();
        }
    }

    public <A, B> BiCallback<A, B> wrapBiCallback(final BiCallback<A, B> callback) {
        return (a, b) -> {
            if (!limiter.isOut()) {
                start();
            } else if (callback != null) {
                callback.accept(a, b);
            }
        };
    }

    public <A, B, C> TriCallback<A, B, C> wrapTriCallback(final TriCallback<A, B, C> callback) {
        return (a, b, c) -> {
            if (!limiter.isOut()) {
                start();
            } else if (callback != null) {
                callback.accept(a, b, c);
            }
        };
    }
}
