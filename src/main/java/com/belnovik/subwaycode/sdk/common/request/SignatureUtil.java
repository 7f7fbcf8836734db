/*
 * Produces a deterministic string form of nested request data, plus a timestamp string in seconds.
 * Every value is followed by "||", so equal contents give equal strings whatever the map insertion
 * order.
 */
package com.belnovik.subwaycode.sdk.common.request;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignatureUtil {

    // Flattens nested maps (keys sorted) and lists into one string, skipping null entries
    public static StringBuilder appendSignString(Object originalObject, StringBuilder sb) {
        if (originalObject instanceof Map) {
            sb.append("{");
            // Keys are compared with String.compareTo, so they must be non-null Strings. For
            // example, {b=1, a=[x, null], c=null} becomes {a[x||]||b1||}||.
            Map<String, Object> objectMap = sortedCopy((Map<String, Object>) originalObject);
            Iterator<Map.Entry<String, Object>> iterator = objectMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> roomEntry = iterator.next();
                if (roomEntry.getValue() == null) {
                    continue;
                }
                sb.append(roomEntry.getKey());
                appendSignString(roomEntry.getValue(), sb);
            }
            sb.append("}");
            sb.append("||");
        } else if (originalObject instanceof List) {
            sb.append("[");
            for (int i = 0; i < ((List) originalObject).size(); i++) {
                if (((List) originalObject).get(i) != null) {
                    appendSignString(((List) originalObject).get(i), sb);
                }
            }
            sb.append("]");
            sb.append("||");
        } else {
            // Scalars go through String.valueOf, so a top-level null becomes null|| and numbers
            // use their toString form.
            sb.append(String.valueOf(originalObject));
            sb.append("||");
        }
        return sb;
    }

    private static Map<String, Object> sortedCopy(Map<String, Object> originalMap) {
        if (originalMap == null || originalMap.isEmpty()) {
            // Empty input yields just {}||.
            return new HashMap<>();
        }

        Map<String, Object> result = new TreeMap<>(new KeyOrderComparator());
        result.putAll(originalMap);
        return result;
    }

    public static String currentTimestamp() {
        // Whole seconds since the epoch, truncated, so 12345678 ms gives "12345".
        return System.currentTimeMillis() / 1000 + "";
    }

    /**
     * Natural String order is case-sensitive by UTF-16 code unit, so upper-case keys sort before
     * lower-case ones.
     */
    private static class KeyOrderComparator implements Comparator<String> {

        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }
}
