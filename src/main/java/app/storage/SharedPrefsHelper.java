/*
 * Static wrappers over Android SharedPreferences, each opening the named file in private mode, so
 * only this app can read it. Every write commits synchronously and returns the commit result.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    public static String getString2(Context ctx, String file, String key) {
        // Returns null when the key is absent.
        return getStringOrDefault(ctx, file, key, null);
    }

    public static String getStringOrDefault(Context ctx, String file, String key, String def) {
        return getPrefs(ctx, file).getString(key, def);
    }

    public static boolean clearPrefs(Context ctx, String file) {
        return getPrefs(ctx, file)
                .edit()
                .clear()
                .commit();
    }

    /**
     * Picks the editor method from the runtime type; a value of any other type, such as Double,
     * writes nothing, but an empty edit is still committed.
     */
    public static boolean putValue(Context ctx, String file, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(ctx, file).edit();

        if (value == null) {
            // Putting a null string removes the key from the file.
            editor.putString(key, null);
        } else if (value instanceof String) {
            editor.putString(key, ((String) value));
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value));
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value));
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value));
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        }

        return editor.commit();
    }

    private static SharedPreferences getPrefs(Context ctx, String file) {
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean removePref(Context ctx, String file, String key) {
        return getPrefs(ctx, file).edit().remove(key).commit();
    }

}
