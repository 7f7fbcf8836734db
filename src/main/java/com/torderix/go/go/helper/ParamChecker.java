/*
 * Holds input checks and a URL helper: isNullOrEmpty treats null and zero-size strings,
 * collections, maps and JSONObjects as empty, and appendQuery adds a query string to a URL with
 * attention to any fragment.
 */
package com.torderix.go.go.helper;

import java.util.Collection;
import java.util.Map;

/**
 * 入参检查
 */
public final class ParamChecker {

    private ParamChecker() {
    }

    /**
     * null、空字符串、空集合、空Map、无键的JSONObject都算空
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof org.json.JSONObject) {
            return ((org.json.JSONObject) obj).length() == 0;
        }
        // Any other type, arrays and numbers included, counts as non-empty.
        return false;
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * 给地址加查询参数：query以"?"开头；地址已有"?"时改用"&"连接
     */
    public static String appendQuery(String url, String query) {
        if (url == null) {
            return query;
        }
        if (query == null || query.isEmpty()) {
            return url;
        }
        // A leading ? on the query is dropped so the joiner can be chosen here; for example ?a=1
        // becomes a=1.
        String q = query.startsWith("?") ? query.substring(1) : query;
        int hash = url.indexOf('#');
        String path = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        // A ? already inside the fragment makes the query join the fragment: "p#/r?x=1" with "a=1"
        // gives "p#/r?x=1&a=1".
        if (fragment.contains("?")) {
            return url + "&" + q;
        }
        if (fragment.isEmpty()) {
            // With no fragment the joiner depends on the path: "p" gives "p?a=1" and "p?x=1" gives
            // "p?x=1&a=1".
            return path + (path.contains("?") ? "&" : "?") + q;
        }
        // Otherwise the query goes after the fragment: "p#/r" with "a=1" gives "p#/r?a=1".
        return url + "?" + q;
    }
}
