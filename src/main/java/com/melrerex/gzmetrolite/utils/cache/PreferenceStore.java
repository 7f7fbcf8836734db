/*
 * A single key-value store over one private SharedPreferences file, with optional per-key expiry
 * kept in a second entry under key + "__expire". The put without seconds clears any old deadline,
 * and the put with seconds sets an absolute one. getString checks the deadline only when a key is
 * read. All writes use apply, so they reach disk asynchronously but are visible to the next read
 * at once.
 */
package com.melrerex.gzmetrolite.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 乘车码SDK的键值存储（SharedPreferences "gzmetrolite"）。
 * put带有效期的重载：dec为有效秒数，过期后读取为null。
 */
public class PreferenceStore {

    private static final String PREFS = "gzmetrolite";
    private static final String EXPIRE_SUFFIX = "__expire";

    /**
     * Double-checked locking: volatile makes the finished instance visible to other threads. The
     * first caller's context builds the store, and later contexts are ignored.
     */
    private static volatile PreferenceStore instance;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).remove(key + EXPIRE_SUFFIX).apply();
    }

    public void put(String key, String value, int seconds) {
        prefs.edit().putString(key, value)
                .putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + seconds * 1000L).apply();
    }

    public String getString(String key) {
        long expire = prefs.getLong(key + EXPIRE_SUFFIX, 0);
        // A stored deadline of 0, the default, means no expiry. Once the deadline has passed, the
        // value and its deadline are both deleted and null is returned.
        if (expire > 0 && System.currentTimeMillis() > expire) {
            remove(key);
            return null;
        }
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).remove(key + EXPIRE_SUFFIX).apply();
    }

    public void clear() {
        // Removes every key in the file, expiry entries included.
        prefs.edit().clear().apply();
    }
}
