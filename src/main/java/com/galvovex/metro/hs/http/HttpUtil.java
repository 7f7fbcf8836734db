/*
 * Builds a signed JSON request envelope with Gson. getJson serializes the body, adds the current
 * time in whole seconds and a sign to a copy of the head, then wraps head and body in one object,
 * keeping the order in which the maps iterate.
 */
package com.galvovex.metro.hs.http;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求报文：{"head":{头部参数..., "timestamp":..., "sign":...}, "body":{业务参数...}}。
 * sign为"body的JSON文本 + timestamp"的MD5（大写十六进制）；参数按放入的顺序序列化。
 */
public class HttpUtil {

    public static String getJson(Map<String, String> body, Map<String, String> head) {
        Gson gson = new Gson();
        String bodyJson = gson.toJson(body);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Copying leaves the caller's map unchanged, but the head map must not be null; a
        // timestamp or sign key already in it is overwritten in place.
        Map<String, String> headMap = new LinkedHashMap<>(head);
        headMap.put("timestamp", timestamp);
        headMap.put("sign", sign(bodyJson, timestamp));
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("head", headMap);
        request.put("body", body);
        return gson.toJson(request);
    }

    public static String sign(String bodyJson, String timestamp) {
        try {
            // Example: a body text of {} and a timestamp T are hashed as the single UTF-8 text
            // {}T, and the 16-byte MD5 becomes 32 uppercase hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest((bodyJson + timestamp).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run; it is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
