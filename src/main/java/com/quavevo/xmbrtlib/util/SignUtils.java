/*
 * Builds a request signature in steps: a Builder collects parameters into a key-sorted map,
 * content turns them into the signing text, and sign hashes that text. The shared instance only
 * hands out new Builders, so each signature gets its own parameter map.
 */
package com.quavevo.xmbrtlib.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名排序拼成"k1=v1&k2=v2"（值为null或空串的跳过），取UTF-8字节的MD5，大写十六进制
 */
public final class SignUtils {

    public static final SignUtils instance = new SignUtils();

    private SignUtils() {
    }

    public Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * TreeMap keeps keys in natural string order, so insertion order never matters; a null key
         * throws NullPointerException.
         */
        private final TreeMap<String, Object> params = new TreeMap<>();

        private Builder() {
        }

        /**
         * Putting an existing key replaces its earlier value.
         */
        public Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder putAll(Map<String, ?> map) {
            params.putAll(map);
            return this;
        }

        /**
         * 参与签名的原文
         */
        public String content() {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Values are rendered with String.valueOf, so an object whose toString is empty is
                // also skipped.
                if (value == null || String.valueOf(value).isEmpty()) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Example: put("b", 2), put("a", "x"), put("c", "") gives "a=x&b=2".
                builder.append(entry.getKey()).append('=').append(value);
            }
            return builder.toString();
        }

        public String sign() {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(content().getBytes(Charset.forName("UTF-8")));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    // Two uppercase hex digits per byte, so the 16 digest bytes give 32
                    // characters.
                    hex.append(String.format("%02X", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                // Turned into an unchecked exception so sign declares none.
                throw new IllegalStateException(e);
            }
        }
    }
}
