/*
 * Every accessor has the same shape: checkInit, then one SharedPreferences read or an edit ending
 * in commit, with any exception printed, turned into doError and answered with a fallback. Objects
 * go through JsonUtil, and the secret variants also pass that JSON through DesUtils, so a key must
 * be read back with the same variant that wrote it. The one instance sits in a static field, so
 * every caller in the process shares it once getInstance has run.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.shanghai.metro.AppEvents;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrapper over the app's private preferences file, holding plain values and objects as
 * JSON (optionally DES-encrypted). getInstance must run first, or every accessor reports a failure
 * and returns its fallback.
 */
public class SharePreferenceUtils {

    /**
     * Returned by getInt for a missing key and also after any failure.
     */
    public static final int DEFAULT_VALUE = 0;
    /** The app's own preferences file (the colour/SDK settings live in SharePreferenceColorUtils). */
    private static final String SHARE_NAME = "config";
    private SharedPreferences mSharedPreferences;
    /**
     * Static, so it lasts as long as the process; nothing in the class clears it.
     */
    private static SharePreferenceUtils sharePreferenceUtils;

    /**
     * Guards every accessor so an uninitialised store lands in the caller's catch block instead of
     * escaping.
     */
    private static void checkInit() throws Exception {
        if (sharePreferenceUtils == null || sharePreferenceUtils.mSharedPreferences == null) {
            throw new Exception("SharePreferenceUtils未初始化，请先初始化！");
        }
    }

    /**
     * Only the first call creates the store; later calls ignore their context, so the file name
     * cannot change after that.
     */
    public static void getInstance(Context context) {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils();
            // MODE_PRIVATE keeps the file readable only by this app; the same name and mode open
            // the same file on every call.
            sharePreferenceUtils.mSharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        }
    }

/**
     * All writers use commit, which writes synchronously on the calling thread; failures are
     * printed and announced through doError, never rethrown.
     */
    public static void putBoolean(String key, boolean value) {
        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.putBoolean(key, value);
            // commit returns false when the disk write fails; that result is ignored, so such a
            // failure raises no doError.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    public static void putInt(String key, int value) {
        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    public static void putString(String key, String value) {

        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            // Passing null to putString removes the key, so putString(key, null) works like
            // remove.
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    public static void remove(String key) {

        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    /**
     * On failure this returns false, not defValue, so callers passing true can still get false.
     */
    public static boolean getBoolean(String key, boolean defValue) {

        boolean booleanValue = false;
        try {
            checkInit();
            // getBoolean throws ClassCastException if the key holds another type; that case also
            // ends in doError and false.
            booleanValue = sharePreferenceUtils.mSharedPreferences.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return booleanValue;
    }

    /**
     * A missing key and a stored 0 both read as DEFAULT_VALUE and cannot be told apart.
     */
    public static int getInt(String key) {
        int intValue = DEFAULT_VALUE;
        try {
            checkInit();
            // Reads come from SharedPreferences' in-memory copy, so a value committed earlier is
            // seen at once; a key holding a non-int value makes getInt throw ClassCastException,
            // which also yields DEFAULT_VALUE and doError.
            intValue = sharePreferenceUtils.mSharedPreferences.getInt(key, DEFAULT_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return intValue;
    }

/**
     * Missing keys and failures both come back as an empty string, never null.
     */
    public static String getString(String key) {
        String stringValue = "";
        try {
            checkInit();
            // A key written by the object methods reads here as its raw stored text, JSON or
            // ciphertext.
            stringValue = sharePreferenceUtils.mSharedPreferences.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return stringValue;
    }

    // Notifies listeners that a preference access failed
    private static void doError() {
        // Every caught failure in this class posts the same event, so subscribers cannot tell
        // which key or operation failed.
        EventBus.getDefault().post(new AppEvents.ConfigChangeEvent());
    }

    /**
     * Returns null for a missing or empty value, and also when decryption or parsing throws.
     */
    private static <T> T getObjectSecret(String key, Class<T> clazz) {
        T t = null;
        try {
            checkInit();
            String json = sharePreferenceUtils.mSharedPreferences.getString(key, null);
            // An empty stored string skips decryption and falls through to the empty check below.
            if (!TextUtils.isEmpty(json)){
                json = DesUtils.decryptString(json);
            }
            // The decrypted text is checked again, so a null or empty result returns null instead
            // of reaching JsonUtil.
            if (json != null && !"".equals(json)) {
                t = JsonUtil.jsonToObject(json, clazz);
            }
        } catch (Exception e) {
            // Decryption errors land here too, so a corrupt or unencrypted value gives null plus a
            // doError event.
            e.printStackTrace();
            doError();
        }
        return t;
    }

    /**
     * A null value returns before anything is written, so it neither stores nor removes the key;
     * use remove for that.
     */
    private static void putObjectSecret(String key, Object value) {

        try {
            if (value == null) {
                // This return comes before checkInit, so a null value raises no doError even when
                // the store is not set up.
                return;
            }
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            // The value is serialised to JSON first and then encrypted, the reverse of the order
            // getObjectSecret unwinds it.
            editor.putString(key, DesUtils.encryptString(JsonUtil.objetcToJson(value)));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    /**
     * Expects plain JSON; a value written by saveSharePerfenceSecret arrives here still encrypted
     * and goes to JsonUtil undecrypted.
     */
    public static <T> T getObject(String key, Class<T> clazz) {

        T t = null;
        try {
            checkInit();
            String json = sharePreferenceUtils.mSharedPreferences.getString(key, null);
            // null and "" both skip parsing, so t stays null.
            if (json != null && !"".equals(json)) {
                t = JsonUtil.jsonToObject(json, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return t;
    }

    /**
     * Returns null, not an empty list, when the key is missing, empty or unreadable.
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        // No secret variant reads lists, so a list must be kept as plain JSON to be read here.
        List<T> list = null;
        try {
            checkInit();
            String json = sharePreferenceUtils.mSharedPreferences.getString(key, null);
            if (!(json == null || "".equals(json))) {
                list = JsonUtil.jsonToList(json, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return list;
    }

    /**
     * Stores plain JSON; read it back with getObject, since getObjectSecret would try to decrypt
     * it.
     */
    private static void putObject(String key, Object value) {

        try {
            if (value == null) {
                return;
            }
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            // Unlike putObjectSecret, nothing here touches DesUtils, so the stored text is
            // readable JSON in the preferences file.
            editor.putString(key, JsonUtil.objetcToJson(value));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    /**
     * The four methods below only forward to the object accessors above.
     */
    public static <T> T getSharePerfence(String key, Class<T> clazz) {
        return getObject(key, clazz);
    }

    public static <T> T getSharePerfenceSecret(String key, Class<T> clazz) {
        return getObjectSecret(key, clazz);
    }

    /**
     * putObject is private, so this is the only way to store plain JSON from outside the class.
     */
    public static void saveSharePerfence(String key, Object value) {
        putObject(key, value);
    }

    /**
     * Likewise the only outside entry to putObjectSecret; read the value back with
     * getSharePerfenceSecret.
     */
    public static void saveSharePerfenceSecret(String key, Object value) {
        putObjectSecret(key, value);
    }

}
