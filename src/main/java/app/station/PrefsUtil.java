/*
 * Thin static wrappers over the private "metro_qr" SharedPreferences file for long and string
 * settings. Writes use apply(), so they go to disk in the background while a read right after
 * already sees the new value in memory; getString gives null for a missing key.
 */
package app.station;

import android.content.Context;

/**
 * Settings of the Bluetooth ride code, in the "metro_qr" preferences file.
 */
public final class PrefsUtil {

    private static final String FILE = "metro_qr";

    private PrefsUtil() {
    }

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
