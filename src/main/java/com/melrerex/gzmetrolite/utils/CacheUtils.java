/*
 * Stores and reads string values through PreferenceStore for the Context given to with(), and
 * keeps ints as decimal text that is parsed back on read. Each method fetches the store again
 * through PreferenceStore.getInstance, so a wrapper holds nothing but the Context.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;

import com.melrerex.gzmetrolite.utils.cache.PreferenceStore;

public class CacheUtils {
    private Context context;

    public static CacheUtils with(Context context) {
        CacheUtils helper = new CacheUtils();
        helper.context = context;
        return helper;
    }

    public void clear() {
        PreferenceStore.getInstance(context).clear();
    }

    /**
     * Removes only these four keys; every other cached entry stays.
     */
    public void clearUserInfo() {
        PreferenceStore.getInstance(context).remove("CACHE_PARTNER_USERID");
        PreferenceStore.getInstance(context).remove("CACHE_GZ_TOKEN");
        PreferenceStore.getInstance(context).remove("CACHE_GZ_USERID");
        PreferenceStore.getInstance(context).remove("key_user_qrcode_data");
    }

    public String get(String key) {
        // A missing value comes back as "" rather than null.
        String res = PreferenceStore.getInstance(context).getString(key);
        if (res == null)
            res = "";
        return res;
    }

    public Integer getInt(String key) {
        // A missing value (Integer.valueOf(null) throws NumberFormatException) or non-numeric text
        // is logged and read as 0; e.g. "12" gives 12, "abc" gives 0.
        String res = PreferenceStore.getInstance(context).getString(key);
        int value = 0;
        try {
            value = Integer.valueOf(res);
        } catch (NumberFormatException e) {
            MLog.exception(e);
        }
        return value;
    }

    public void put(String key, int val) {
        // Writes the decimal text that getInt parses back.
        PreferenceStore.getInstance(context).put(key, String.valueOf(val));
    }

    public void put(String key, int val, int dec) {
        PreferenceStore.getInstance(context).put(key, String.valueOf(val), dec);
    }

    public void put(String key, String val) {
        PreferenceStore.getInstance(context).put(key, val);
    }

    public void put(String key, String val, int dec) {
        PreferenceStore.getInstance(context).put(key, val, dec);
    }

    public void remove(String key) {
        PreferenceStore.getInstance(context).remove(key);
    }
}
