/*
 * Provides null and emptiness tests, null-safe string equality and joining helpers. The varargs
 * checks share one rule: allNotEmpty fails on a null array or on any null or zero-length string,
 * and isAnyEmpty is its exact negation, so it returns true for a null array.
 */
package com.torderix.go.go.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Parameter checks of the ride-code gateway SDK. A string is empty when null or of length 0.
 */
public final class ParamChecker {

    private ParamChecker() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True only when every value is non-empty.
     */
    public static boolean allNotEmpty(String... values) {
        // A null array fails, but an array with no values passes: allNotEmpty() with no arguments
        // is true, so isAnyEmpty() is false.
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
     * True when at least one value is empty.
     */
    public static boolean isAnyEmpty(String... values) {
        return !allNotEmpty(values);
    }

    public static boolean hasElements(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Joins the values with no separator; a null value adds nothing.
     */
    public static String concat(String... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                // For example concat("a", null, "b") gives "ab", and a null array gives an empty
                // string.
                if (value != null) {
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }

    /**
     * One list with the elements of the given lists in order; a null list adds nothing.
     */
    @SafeVarargs
    public static <T> List<T> mergeLists(List<T>... lists) {
        // A new list is always returned, never one of the inputs, so adding to it leaves the
        // argument lists unchanged; with no lists it is empty.
        List<T> merged = new ArrayList<>();
        if (lists != null) {
            for (List<T> list : lists) {
                if (list != null) {
                    merged.addAll(list);
                }
            }
        }
        return merged;
    }
}
