// Stand-in for com.netease.mobsecurity.interfacejni.SecurityStore (NetEase mobile security SDK,
// secure key-value store; not served). Written from the callers in app.status.SecureStorage only.
// Values are kept in a private SharedPreferences file, Base64 for byte arrays. Status codes:
// 0 done, 1 put on a key that already holds a value (the caller then updates), -1 no such key.
package com.netease.mobsecurity.interfacejni;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class SecurityStore {

    private static final String FILE = "netease_security_store";

    private final SharedPreferences prefs;

    public SecurityStore(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public synchronized int putString(String key, String value) {
        if (prefs.contains(key)) {
            return 1;
        }
        return prefs.edit().putString(key, value).commit() ? 0 : -1;
    }

    public synchronized int putByteArray(String key, byte[] value) {
        if (prefs.contains(key)) {
            return 1;
        }
        return prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit() ? 0 : -1;
    }

    public synchronized int updateString(String key, String value) {
        return prefs.edit().putString(key, value).commit() ? 0 : -1;
    }

    public synchronized int updateByteArray(String key, byte[] value) {
        return prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit() ? 0 : -1;
    }

    public synchronized int removeString(String key) {
        if (!prefs.contains(key)) {
            return -1;
        }
        return prefs.edit().remove(key).commit() ? 0 : -1;
    }

    public synchronized String getString(String key) {
        return prefs.getString(key, null);
    }
}
