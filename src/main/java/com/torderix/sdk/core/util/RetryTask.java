/*
 * Pairs a task with a RetryCounter. start runs the task without counting. Each wrapped callback
 * either reruns the task or, once the counter is out, hands the failure on. Both kinds of wrapper
 * share the one counter and draw on the same retries.
 */
package com.torderix.sdk.core.util;

import abc.function.ErrorCallback;
import abc.function.SyncRuleCallback;

/**
 * Runs a task and runs it again, up to the given number of retries, each time its wrapped failure
 * callback is hit; when no retry is left the failure goes to the wrapped callback.
 */
public class RetryTask {

    private final RetryCounter counter;
    private Runnable task;

    public RetryTask(int retries) {
        this.counter = new RetryCounter(retries);
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    /**
     * With no task set, start does nothing, so setTask must come before start and before any
     * wrapped callback fires.
     */
    public void start() {
        if (task != null) {
            task.run();
        }
    }

    public <A, B> ErrorCallback<A, B> wrapErrorCallback(final ErrorCallback<A, B> callback) {
        return new ErrorCallback<A, B>() {
            @Override
            public void accept(A errorCode, B errorMsg) {
                // With 2 retries the task runs three times in all, the first start and two reruns;
                // the third failure reaches callback.
                if (!counter.isOut()) {
                    start();
                } else if (callback != null) {
                    callback.accept(errorCode, errorMsg);
                }
            }
        };
    }

    public <A, B, C> SyncRuleCallback<A, B, C> wrapAuthFailure(final SyncRuleCallback<A, B, C> callback) {
        return new SyncRuleCallback<A, B, C>() {
            @Override
            public void onResult(A first, B second, C third) {
                if (!counter.isOut()) {
                    start();
                } else if (callback != null) {
                    callback.onResult(first, second, third);
                }
            }
        };
    }
}
