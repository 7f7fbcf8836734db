/*
 * Wraps fastjson parsing and serialization so that failures are logged and returned as null
 * instead of thrown.
 */
package com.belnovik.subwaycode.sdk.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.belnovik.subwaycode.sdk.core.lib.util.Logger;

public class FastJsonUtil {

    public static Object parseJson(String json) {
        Object object = null;
        try {
            // Returns fastjson's generic result, typically a JSONObject or JSONArray depending on
            // the input.
            object = JSON.parse(json);
        } catch (Exception e) {
            logError(e, "parse error:");
        }
        return object;
    }

    public static String toJson(Object object) {
        String value = null;
        try {
            // WriteMapNullValue keeps null fields in the output as explicit nulls instead of
            // dropping them.
            value = JSON.toJSONString(object, SerializerFeature.WriteMapNullValue);
        } catch (Exception e) {
            logError(e, "toJSONString error:");
        }
        return value;
    }

    private static void logError(Exception e, String prefix) {
        Logger.log(prefix + (e != null ? e.getMessage() : ""));
    }
}
