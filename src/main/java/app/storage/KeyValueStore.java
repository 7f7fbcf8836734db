/*
 * Wraps the private "ride_code_kv" preferences file with put, get and remove, each checking the
 * context and key first. put and remove use commit(), so they write at once, and their 0 or -1
 * tells whether the disk write succeeded.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own key-value file. put answers 0 when the value was written and -1 when it could not
 * be (no context, no key or a failed write); AppStorage keeps its values here when put answers 0.
 */
final class KeyValueStore {

    private static final String FILE = "ride_code_kv";

    private KeyValueStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    static int put(Context context, String key, String value) {
        if (context == null || key == null) {
            return -1;
        }
        // A null value goes through putString, which SharedPreferences treats as removing the key.
        return prefs(context).edit().putString(key, value).commit() ? 0 : -1;
    }

    /**
     * Null when there is no context or no value under the key.
     */
    static String get(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        return prefs(context).getString(key, null);
    }

    static int remove(Context context, String key) {
        if (context == null || key == null) {
            return -1;
        }
        return prefs(context).edit().remove(key).commit() ? 0 : -1;
    }
}
