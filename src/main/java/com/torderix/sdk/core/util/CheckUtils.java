/*
 * Static guards used across the SDK before reading strings, lists and maps; every method accepts
 * null input and none throws.
 */
package com.torderix.sdk.core.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks of the ride-code SDK. A string counts as empty when it is null or has
 * no characters; a collection or map when it is null or has no elements.
 */
public final class CheckUtils {

    private CheckUtils() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Only length is checked, so a blank string such as " " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Maps have only this positive check; null and no entries both give false.
     */
    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * True only when every value is non-empty; no values at all gives true.
     */
    public static boolean allNotEmpty(String... values) {
        // A null array is false, while a call with no arguments passes the loop and returns true.
        if (values == null) {
            return false;
        }
        for (String value : values) {
            if (isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(String a, String b) {
        // Compares with String.equals, so case matters: isEqual("a", "A") is false.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Joins the values with no separator; a null value is left out.
     */
    public static String concat(String... values) {
        // concat("a", null, "b") gives "ab", and a null array gives an empty string, never null.
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (value != null) {
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }
}
