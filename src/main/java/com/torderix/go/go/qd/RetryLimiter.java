/*
 * Counts retries down inside a synchronized method, so two threads cannot both take the last
 * retry; a count of zero or less is out at once.
 */
package com.torderix.go.go.qd;

/**
 * Allows a fixed number of retries: each isOut() that returns false uses one up.
 */
public class RetryLimiter {

    private int remaining;

    public RetryLimiter(int retries) {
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
