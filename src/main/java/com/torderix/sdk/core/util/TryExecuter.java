/*
 * Runs a task a fixed number of times, counting attempts under a lock. The caller calls setRunner
 * and then execute; each execute uses one attempt. A wrapped callback calls execute again while
 * attempts remain. Otherwise it delivers the result and then runs onFinally.
 */
package com.torderix.sdk.core.util;

import abc.function.AuthResultCallback;
import abc.function.SyncRuleCallback;

/**
 * Runs a task up to the given number of attempts: a failure reported through a wrapped callback
 * starts the next attempt while attempts are left; the last failure goes to the callback and then
 * the finally hook runs.
 */
public class TryExecuter {

    private int attemptsLeft;
    private Runnable runner;

    public TryExecuter(int attempts) {
        this.attemptsLeft = attempts;
    }

    public void setRunner(Runnable runner) {
        this.runner = runner;
    }

    public void execute() {
        Runnable r;
        synchronized (this) {
            // With no attempts left or no runner set, execute returns without running anything or
            // using an attempt.
            if (attemptsLeft <= 0 || runner == null) {
                return;
            }
            attemptsLeft--;
            r = runner;
        }
        // The runner is read inside the lock and run outside it, so a long task does not hold the
        // lock.
        r.run();
    }

    private synchronized boolean hasAttempts() {
        return attemptsLeft > 0;
    }

    public <A, B, C, D> AuthResultCallback<A, B, C, D> wrapAuthResultCallback(
            final AuthResultCallback<A, B, C, D> callback, final Runnable onFinally) {
        return new AuthResultCallback<A, B, C, D>() {
            @Override
            public void onResult(A a, B b, C c, D d) {
                // The arguments are not inspected: every call while attempts remain reruns the
                // task. With 3 attempts, the first execute leaves 2 and each rerun uses one more,
                // so the third result goes to callback.
                if (hasAttempts()) {
                    execute();
                    return;
                }
                try {
                    if (callback != null) {
                        callback.onResult(a, b, c, d);
                    }
                } finally {
                    if (onFinally != null) {
                        onFinally.run();
                    }
                }
            }
        };
    }

    public <A, B, C> SyncRuleCallback<A, B, C> wrapSyncRuleCallback(
            final SyncRuleCallback<A, B, C> callback, final Runnable onFinally) {
        return new SyncRuleCallback<A, B, C>() {
            @Override
            public void onResult(A a, B b, C c) {
                // Same rule as the four-argument wrapper: rerun while attempts remain, otherwise
                // deliver and then run onFinally.
                if (hasAttempts()) {
                    execute();
                    return;
                }
                try {
                    if (callback != null) {
                        callback.onResult(a, b, c);
                    }
                } finally {
                    if (onFinally != null) {
                        onFinally.run();
                    }
                }
            }
        };
    }
}
