/*
 * Null-safe emptiness tests for strings and collections; a string of spaces still counts as
 * non-empty, because only its length is checked.
 */
package com.torderix.sdk.common.util;

import java.util.Collection;

/**
 * Emptiness checks of the SDK models.
 */
public final class EmptyUtil {

    private EmptyUtil() {
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * True when every value is non-empty.
     */
    public static boolean areNotEmpty(String... values) {
        // A null array gives false, but a call with no values gives true because the loop never
        // runs.
        if (values == null) {
            return false;
        }
        for (String value : values) {
            if (!isNotEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
