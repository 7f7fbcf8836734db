/*
 * Both methods hand straight to fastjson's JSON class, so the field names in the output are the
 * ones fastjson produces.
 */
package com.belnovik.subwaycode.sdk.common.util;

import com.alibaba.fastjson.JSON;

/**
 * fastjson序列化：请求信封先转JSON再解析为Map（JSONObject），签名串按JSON层的字段名生成
 */
public class JsonUtil2 {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * JSON对象得到com.alibaba.fastjson.JSONObject，数组得到JSONArray
     */
    public static Object parseJson(String json) {
        return JSON.parse(json);
    }
}
