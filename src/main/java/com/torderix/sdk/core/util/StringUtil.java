/*
 * One null-or-empty string test; a string of spaces is not empty.
 */
package com.torderix.sdk.core.util;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Null or no characters.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
