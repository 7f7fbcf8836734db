/*
 * Holds one Gson instance for the SDK and maps objects to JSON and back; parse failures are logged
 * and returned as null.
 */
package com.torderix.sdk.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON mapping of the SDK models (field names from their @SerializedName keys).
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Null for null, empty or malformed text.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Only JsonSyntaxException is caught here; the text "null" also yields null from Gson.
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtils.debug("-->fromJson failed: " + e.getMessage());
            return null;
        }
    }
}
