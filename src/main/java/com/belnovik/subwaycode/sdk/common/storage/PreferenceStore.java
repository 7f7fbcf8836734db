/*
 * Wraps one private SharedPreferences file for typed reads and writes of ints, longs, strings and
 * whole Serializable objects. Everything depends on RPSDK.app, so RPSDK must have been registered
 * first. The typed methods go through a cached handle. putObject and getObject open the same file
 * name directly, so both kinds of call see the same keys. Objects are Java-serialized, turned into
 * text with ByteCodec and stored as strings.
 */
package com.belnovik.subwaycode.sdk.common.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belnovik.subwaycode.sdk.core.lib.util.ByteCodec;
import com.belnovik.subwaycode.sdk.core.lib.util.Logger;
import com.belnovik.subwaycode.sdk.common.RPSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * sdk中的sharedpreferences管理，对其进行封装一下
 */
public class PreferenceStore {
    /**
     * Cached after the first successful lookup and shared by all the typed methods.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        Application app = RPSDK.app;
        // Returns null and caches nothing while no Application is registered, so a later call can
        // still succeed once RPSDK.app is set.
        if (app == null) {
            return null;
        }
        if (prefs == null) {
            // MODE_PRIVATE keeps the file readable only by this app.
            prefs = app.getSharedPreferences("RPSubWayCodeSDKShanghaiSP", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 向sharedpreferences中存入一个int
     */
    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // commit writes synchronously and returns whether it succeeded; with no registered
        // Application, getPrefs returns null and this line throws.
        return editor.putInt(key, value).commit();
    }

    /**
     * 向sharedpreferences中存入一个long
     */
    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        return editor.putLong(key, value).commit();
    }

    public static String getString(String key) {
        // A missing key yields an empty string rather than null.
        return getPrefs().getString(key, "");
    }

    /**
     * 向sharedpreferences中存入一个string
     */
    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        return editor.putString(key, value).commit();
    }

    /**
     * 获取sharedpreferences中key对应的long
     */
    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * 获取sharedpreferences中key对应的int
     */
    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putObject(String key, Object obj) {
        try {
            // Bypasses the cached handle but opens the same file name, so keys written here are
            // the same keys the typed methods use.
            SharedPreferences.Editor settings = RPSDK.app.getSharedPreferences("RPSubWayCodeSDKShanghaiSP", Context.MODE_PRIVATE).edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // obj must be Serializable; otherwise writeObject throws an IOException, which is
            // logged and leaves the key unchanged.
            oos.writeObject(obj);
            settings.putString(key, ByteCodec.encode(baos.toByteArray()));
            settings.commit();
            baos.close();
            oos.close();
        } catch (IOException e) {
            Logger.log(e.toString());
        }
    }

    public static Object getObject(String key) {
        try {
            //读取SharedPreferences文件中的内容
            SharedPreferences settings = RPSDK.app.getSharedPreferences("RPSubWayCodeSDKShanghaiSP", Context.MODE_PRIVATE);
            // A key that is absent or empty returns null without trying to deserialize.
            if (settings.contains(key)) {
                String objectStr = settings.getString(key, "");
                if (TextUtils.isEmpty(objectStr))
                    return null;
                byte[] mobileBytes = ByteCodec.decode(objectStr);
                ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                // Deserialization errors, including a class that can no longer be loaded, are
                // logged and end in the null return below.
                Object object = ois.readObject();
                bais.close();
                ois.close();
                return object;
            }
        } catch (StreamCorruptedException e) {
            Logger.log(e.toString());
        } catch (IOException e) {
            Logger.log(e.toString());
        } catch (ClassNotFoundException e) {
            Logger.log(e.toString());
        }
        return null;
    }
}
