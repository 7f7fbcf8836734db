/*
 * Stores string values for the ride-code SDK in SecureStorage, using the app context from
 * AuthTracker, and keeps a newline-joined index of every key written under native_storage_keys.
 * putString adds to that index, and clear walks it to remove each value and then the index itself.
 * prepare and saveCertId are writes to fixed keys through putString.
 */
package app.status;

import abc.qrcode.AuthTracker;
import app.access.TravelRequest;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Key-value store of the ride-code SDK and its H5 pages, kept in SecureStorage. The keys written
 * are listed under one more key so that clear() can remove them all.
 */
public final class NativeStorage {

    private static final String KEY_LIST = "native_storage_keys";
    private static final String KEY_CURRENT = "current_ids";
    private static final String KEY_CERT_ID = "cert_id";

    private NativeStorage() {
    }

    private static Context context() {
        return AuthTracker.getAppContext();
    }

    /**
     * Marks the request's user, card and voucher as the current one.
     */
    public static void prepare(TravelRequest request) {
        if (request != null) {
            putString(KEY_CURRENT, request.concatIds());
        }
    }

    /**
     * Keeps the ids of the cert that made the last offline code.
     */
    public static void saveCertId(String ids) {
        putString(KEY_CERT_ID, ids);
    }

    /**
     * synchronized together with clear, so only one thread at a time reads, extends and writes
     * back the index.
     */
    public static synchronized void putString(String key, String value) {
        // An empty key or a null value is dropped silently and never enters the index.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        Context context = context();
        SecureStorage.save(context, key, value);
        Set<String> keys = keys(context);
        // The index is rewritten only when the key is new; a second put of a known key changes
        // just its value.
        if (keys.add(key)) {
            SecureStorage.save(context, KEY_LIST, TextUtils.join("\n", keys));
        }
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static String getString(String key) {
        return SecureStorage.get(context(), key);
    }

    public static synchronized void clear() {
        Context context = context();
        for (String key : keys(context)) {
            SecureStorage.remove(context, key);
        }
        SecureStorage.remove(context, KEY_LIST);
    }

    private static Set<String> keys(Context context) {
        Set<String> keys = new LinkedHashSet<>();
        String list = SecureStorage.get(context, KEY_LIST);
        if (!TextUtils.isEmpty(list)) {
            for (String key : list.split("\n")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }
}
