package app.status;

import android.content.Context;
import android.text.TextUtils;

import com.netease.mobsecurity.interfacejni.SecurityStore;

/**
 * Static helpers over a single lazily created SecurityStore. The results are -1 when there is no
 * store, -2 for rejected input or an unsupported value type, and otherwise the store's own status.
 */
public class SecureStorage {
    private static SecurityStore store;

    public static int remove(Context context, String key) {
        // A null context yields -1 here, but -2 from save and update.
        return getStore(context) != null ? getStore(context).removeString(key) : -1;
    }

    public static int save(Context context, String key, Object value) {
        // Stays -2 for a null context, an empty key, a null value, or a value that is neither a
        // String nor a byte[].
        int result = -2;
        if (context != null && getStore(context) != null && !TextUtils.isEmpty(key) && value != null) {
            if (value instanceof String) {
                result = getStore(context).putString(key, value.toString());
                // A put returning 1 is followed by an update with the same value, and the update's
                // status becomes the result.
                if (result == 1) {
                    result = update(context, key, value);
                }
            } else if (value instanceof byte[]) {
                result = getStore(context).putByteArray(key, (byte[]) value);
                if (result == 1) {
                    result = update(context, key, value);
                }
            }
        }

        return result;
    }

    private static SecurityStore getStore(Context context) {
        if (context == null) {
            return null;
        } else {
            // The first non-null context creates the shared store. Later calls reuse it regardless
            // of which context they pass.
            if (store == null) {
                store = new SecurityStore(context);
            }

            return store;
        }
    }

    public static int update(Context context, String key, Object value) {
        if (context != null && getStore(context) != null && !TextUtils.isEmpty(key) && value != null) {
            if (value instanceof String) {
                return getStore(context).updateString(key, value.toString());
            } else {
                return value instanceof byte[] ? getStore(context).updateByteArray(key, (byte[]) value) : -2;
            }
        } else {
            return -2;
        }
    }

    public static String get(Context context, String key) {
        // Returns null when the context or key is missing. Byte arrays saved under a key are not
        // read back here.
        return context != null && !TextUtils.isEmpty(key) && getStore(context) != null ? getStore(context).getString(key) : null;
    }
}
