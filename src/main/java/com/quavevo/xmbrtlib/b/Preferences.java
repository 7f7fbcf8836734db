/*
 * A single shared object over one private SharedPreferences file for this SDK. Every call fetches
 * the file through XMBRTLib.getContext(), so using it before XMBRTLib.init throws
 * NullPointerException. Writes use apply, so they reach disk asynchronously but are visible to the
 * next read at once.
 */
package com.quavevo.xmbrtlib.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavevo.xmbrtlib.XMBRTLib;

/**
 * SDK的键值存储（SharedPreferences "xmbrtlib"），XMBRTLib初始化后可用
 */
public final class Preferences {

    public static final Preferences store = new Preferences();

    private static final String NAME = "xmbrtlib";

    private Preferences() {
    }

    private SharedPreferences prefs() {
        // The SharedPreferences object is looked up on each call rather than kept in a field. The
        // platform caches it by name, so repeated lookups return the same instance.
        return XMBRTLib.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
