/*
 * Null and emptiness checks over strings, arrays, collections and maps, plus string joining that
 * skips nulls.
 */
package com.torderix.common.base.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空与拼接
 */
public final class CheckUtils {

    private CheckUtils() {
    }

    /**
     * 不为null；字符串、数组、集合、Map还须非空
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        // Checked in this order: "" is empty, new int[0] is empty, and an empty List is empty.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        // Array.getLength also handles primitive arrays.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        // Any other type counts as non-empty, including numbers such as 0 and Boolean.FALSE.
        return true;
    }

    public static boolean allNotEmpty(String... values) {
        if (values == null) {
            return false;
        }
        // With no arguments the result is true; a single null or empty value makes it false.
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 依次拼接，null按空串
     */
    public static String concat(String... values) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            // Nulls are skipped: concat("a", null, "b") gives "ab".
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }
}
