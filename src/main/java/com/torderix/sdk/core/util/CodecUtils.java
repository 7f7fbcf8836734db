/*
 * Wraps android.util.Base64.decode, passing the flags through unchanged and returning null for
 * null text before the decoder is reached.
 */
package com.torderix.sdk.core.util;

import android.util.Base64;

/**
 * Base64 decoding of code data and certificate info.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    /**
     * flags are android.util.Base64 flags (2 is NO_WRAP). Null stays null.
     */
    public static byte[] base64Decode(String text, int flags) {
        if (text == null) {
            return null;
        }
        return Base64.decode(text, flags);
    }
}
