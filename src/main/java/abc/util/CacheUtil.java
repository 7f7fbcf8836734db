/*
 * Thin layer over QrCodeManager.cacheStore. Arrays are stored as their JSON text and parsed again
 * on every read, so one key can be read with either getString or getArray.
 */
package abc.util;

import abc.qrcode2.QrCodeManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Strings and JSON arrays in the record service's cache (QrCodeManager.cacheStore).
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    public static void putString(String key, String value) {
        QrCodeManager.cacheStore.put(key, value);
    }

    /**
     * Null when nothing is cached under the key.
     */
    public static String getString(String key) {
        return QrCodeManager.cacheStore.getAsString(key);
    }

    public static void putArray(String key, JSONArray array) {
        // Stored as text, so a later getString on this key returns the JSON.
        QrCodeManager.cacheStore.put(key, array.toString());
    }

    /**
     * Null when nothing is cached or the text is not a JSON array.
     */
    public static JSONArray getArray(String key) {
        String text = getString(key);
        if (text == null) {
            return null;
        }
        try {
            // Example: a cached "abc" throws JSONException and gives null, so bad text and a
            // missing key look the same to callers.
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
