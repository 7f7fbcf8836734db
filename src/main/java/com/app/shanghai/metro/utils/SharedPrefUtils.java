/*
 * Reads and writes string properties in the private SharedPreferences file "share_info", reached
 * through a lazily created singleton. Each method looks the file up again through the application
 * Context of the context passed in, so no Context or SharedPreferences is kept between calls.
 * Single keys and whole maps can be put, read and removed, and the map reader returns the stored
 * entries whose key and value are both non-empty.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 本地存储
 */
public class SharedPrefUtils {

    /**
     * Name of the preferences file; every method reaches it through getSharedName.
     */
    private static String shareName = "share_info";

    private String getSharedName() {
        return shareName;
    }

    private static SharedPrefUtils instance;

    /**
     * Double-checked locking creates the instance once, even if several threads call this at the
     * same time.
     */
    public static SharedPrefUtils getSpInstance() {
        if (instance == null) {
            synchronized (SharedPrefUtils.class) {
                if (instance == null) {
                    instance = new SharedPrefUtils();
                }
            }
        }
        return instance;
    }


    public String getProp(Context context, String key) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE);
        // An absent key yields "".
        return preferences.getString(key, "");
    }

    public void putProp(Context context, String key, String val) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE);
        preferences.edit().putString(key, val).commit();
    }

    /**
     * Only the map's keys are used and its values are ignored; each removal is committed on its
     * own.
     */
    public void removeProp(Context context, HashMap<String, String> removeProp) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : removeProp.entrySet()) {
            editor.remove(entry.getKey()).commit();
        }
    }

    /**
     * Leaves out entries whose key or value is empty. Values are cast to String, so the file is
     * expected to hold only strings. Example: {a="x", b=""} gives {a="x"}.
     */
    public HashMap<String, String> getProp(Context context) {

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE);
        HashMap<String, String> properties = new HashMap<>();

        Map<String, ?> contents = preferences.getAll();

        Iterator iterator = contents.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, ?> content = (Map.Entry<String, ?>) iterator.next();
            String key = content.getKey();
            String value = (String) content.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                properties.put(key, value);
            }
        }

        return properties;
    }

    /**
     * Each entry is written and committed on its own, so every put is stored before the next entry
     * is handled.
     */
    public void putProp(Context context, HashMap<String, String> propList) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : propList.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue()).commit();
        }
    }
}
