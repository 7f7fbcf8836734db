/*
 * Keeps process-wide static state for the ride-code SDK: the time of the last session-expiry code,
 * which AuthStore.hasCachedAuth compares with stored auths, and a request counter.
 */
package app.qrcode;

import app.status.ErrorCode;

import com.torderix.sdk.core.util.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Tracks auth expiry seen in error codes and numbers the requests of the ride-code SDK.
 */
public final class AuthTracker {

    /**
     * Atomic, so concurrent callers never get the same id.
     */
    private static final AtomicLong REQUEST_ID = new AtomicLong();
    /**
     * Volatile, so a time set on one thread is seen by readers on other threads; it is only ever
     * set to the current time.
     */
    private static volatile long lastExpiredAt;

    private AuthTracker() {
    }

    /**
     * True when the code says the session auth has expired (SESSIONAUTH_FAIL); the time of the last
     * such code is kept.
     */
    public static boolean checkAuthExpired(String errorCode) {
        boolean expired = ErrorCode.SESSIONAUTH_FAIL.getCode().equals(errorCode);
        if (expired) {
            lastExpiredAt = System.currentTimeMillis();
            LogUtils.debug("-->auth expired, code: " + errorCode);
        }
        return expired;
    }

    /**
     * The time of the last expiry code, 0 when none was seen.
     */
    public static long getLastExpiredAt() {
        return lastExpiredAt;
    }

    /**
     * 1, 2, 3, ... for the life of the process.
     */
    public static long newRequestId() {
        return REQUEST_ID.incrementAndGet();
    }
}
