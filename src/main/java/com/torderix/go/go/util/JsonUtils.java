/*
 * Turns any object into JSON text with one default Gson instance that is reused on every call.
 */
package com.torderix.go.go.util;

import com.google.gson.Gson;

/**
 * JSON text of request models and parameter maps (keys from @SerializedName).
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
