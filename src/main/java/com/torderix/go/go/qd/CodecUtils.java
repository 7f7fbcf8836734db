/*
 * Turns Base64 text into bytes with the caller's flags; null text gives null instead of an
 * exception.
 */
package com.torderix.go.go.qd;

import android.util.Base64;

/**
 * Base64 decoding of online code data.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    /**
     * flags are android.util.Base64 flags (2 is NO_WRAP).
     */
    public static byte[] decode(String text, int flags) {
        return text == null ? null : Base64.decode(text, flags);
    }
}
