/*
 * Synchronized countdown: with 2, isOut gives false, false, then true on every later call; zero or
 * less is out at once.
 */
package com.torderix.sdk.core.util;

/**
 * Allows a fixed number of retries: each isOut() that returns false uses one up.
 */
public class RetryCounter {

    private int remaining;

    public RetryCounter(int retries) {
        this.remaining = retries;
    }

    public synchronized boolean isOut() {
        if (remaining > 0) {
            remaining--;
            return false;
        }
        return true;
    }
}
