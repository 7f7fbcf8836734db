/*
 * Static key-value persistence for tokens, timestamps, counters, per-environment auth objects and
 * request parameters, with objects stored as JSON through JsonUtil. Most accessors go through
 * storeValue, readStoredValue and removeValue, which send values to KeyValueStore or to one
 * shared-preferences file, depending on the mode chosen by initStorageMode. That call must come
 * first, because those helpers throw IllegalStateException while the mode is unset. storeValue
 * also records each written key in a separator-joined key list, so clearAllKeys can remove them
 * later. A smaller group of methods (app info, the saved date, the session pair) writes straight
 * to the preference file and bypasses both the mode and the key list.
 */
package app.storage;

import app.auth.RefreshInfo;
import app.auth.AccessInfo;
import app.auth.RequestParams;
import abc.qrcode.AuthTracker;

import android.content.Context;
import android.text.TextUtils;

import com.torderix.sdk.core.util.DeviceUtil;
import com.torderix.sdk.core.util.JsonUtil;
import com.torderix.sdk.core.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AppStorage {

    /**
     * Name of the single preference file behind every direct preference read and write here; it
     * also serves as the key of the saved date.
     */
    private static final String SP_NAME = "";
    private static final String KEY_HEADER_INFO = "";
    private static final String KEY_CONFIG_INFO = "";
    private static final String KEY_LAST_TICK = "";
    private static final String KEY_LAST_STAMP = "";
    private static final String KEY_PREFS = "";
    private static final String KEY_APP_INFO = "";
    private static final String KEY_SESSION_TOKEN = "";
    private static final String KEY_OPEN_ID = "";
    private static final String KEY_RAW_TOKEN = "";
    private static final String DATE_FORMAT = "";
    private static final String DEVICE_ID_KEY = "";

    private static final String KEY_ACTIVE_MODE = "";
    private static final String KEY_USER_TOKEN = "user_token";

    /**
     * Keys in this list are never recorded in the key list, so clearAllKeys leaves them in place.
     */
    private static final List<String> IGNORED_KEYS = Arrays.asList(KEY_SESSION_TOKEN, DEVICE_ID_KEY);

    /**
     * Used both as the separator inside the key list and as the key the list itself is stored
     * under.
     */
    private static final String KEYS = "";
    // MODE_TWO keeps values in KeyValueStore, MODE_ONE in the shared preferences.
    private static final int MODE_NONE = -1;
    private static final int MODE_TWO = 0;
    private static final int MODE_ONE = 1;
    /**
     * Shared by all accessors; stays MODE_NONE until initStorageMode runs.
     */
    private static int storageMode = MODE_NONE;

    /**
     * Empty or null tokens are ignored and any earlier value is kept; the value goes under
     * KEY_OPEN_ID, which getStoredToken reads.
     */
    public static void saveSessionToken(String sessionToken) {
        if (!TextUtils.isEmpty(sessionToken)) {
            storeValue(KEY_OPEN_ID, sessionToken);
        }
    }

    /**
     * Keeps the value passed as user token; the QR-code controller passes the service scope.
     */
    public static void saveUserToken(String userToken) {
        if (!TextUtils.isEmpty(userToken)) {
            storeValue(KEY_USER_TOKEN, userToken);
        }
    }

    public static String getUserToken() {
        return readStoredValue(KEY_USER_TOKEN);
    }

    public static String getStoredToken() {
        return readStoredValue(KEY_OPEN_ID);
    }

    public static void saveDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // This key is in IGNORED_KEYS, so the value is written but not listed, and it survives
        // clearAllKeys.
        storeValue(DEVICE_ID_KEY, deviceId);
    }

    public static String getStoredState() {
        return readStoredValue(DEVICE_ID_KEY);
    }

    public static void saveAppInfo(RequestParams appInfo) {
        // Goes straight to the preference file, so it ignores the storage mode and is not recorded
        // in the key list.
        putPrefValue(KEY_APP_INFO, JsonUtil.toJson(appInfo));
    }

    /**
     * Returns the stored app info, filling empty fields with device values, and stores it again.
     */
    public static RequestParams getAppInfo() {
        RequestParams appInfo = new RequestParams();
        // readPrefString returns null when no app context is available, and TextUtils.isEmpty
        // treats that like a missing entry.
        String tmpString = readPrefString(KEY_APP_INFO);
        if (TextUtils.isEmpty(tmpString)) {
            appInfo.setAppKey(DeviceUtil.getDeviceId(getContext()));
            appInfo.setAppSecret("");
            appInfo.setDeviceId(DeviceUtil.getDeviceId(getContext()));
            appInfo.setChannel(DeviceUtil.getChannel(getContext()));
            appInfo.setTerminalId(DeviceUtil.getDeviceId(getContext()));
            appInfo.setSessionToken(DeviceUtil.getSessionToken());
            appInfo.setCityCode(android.os.Build.VERSION.RELEASE);
            appInfo.setProductCode(android.os.Build.BRAND);
            appInfo.setOrderNo(DeviceUtil.getOrderNo(getContext()));
            appInfo.setPayerId(DeviceUtil.getPayerId());
            appInfo.setExtInfo(DeviceUtil.getExtInfo());
        } else {
            // Stored fields are kept as they are; only empty ones are replaced with the same
            // device defaults the first branch uses.
            appInfo = JsonUtil.fromJson(tmpString, RequestParams.class);
            if (TextUtils.isEmpty(appInfo.getAppKey())) {
                appInfo.setAppKey(DeviceUtil.getDeviceId(getContext()));
            }
            if (TextUtils.isEmpty(appInfo.getAppSecret())) {
                appInfo.setAppSecret("");
            }
            if (TextUtils.isEmpty(appInfo.getDeviceId())) {
                appInfo.setDeviceId(DeviceUtil.getDeviceId(getContext()));
            }
            if (TextUtils.isEmpty(appInfo.getChannel())) {
                appInfo.setChannel(DeviceUtil.getChannel(getContext()));
            }
            if (TextUtils.isEmpty(appInfo.getTerminalId())) {
                appInfo.setTerminalId(DeviceUtil.getDeviceId(getContext()));
            }
            if (TextUtils.isEmpty(appInfo.getSessionToken())) {
                appInfo.setSessionToken(DeviceUtil.getSessionToken());
            }
            if (TextUtils.isEmpty(appInfo.getCityCode())) {
                appInfo.setCityCode(android.os.Build.VERSION.RELEASE);
            }
            if (TextUtils.isEmpty(appInfo.getProductCode())) {
                appInfo.setProductCode(android.os.Build.BRAND);
            }
            if (TextUtils.isEmpty(appInfo.getOrderNo())) {
                appInfo.setOrderNo(DeviceUtil.getOrderNo(getContext()));
            }
            if (TextUtils.isEmpty(appInfo.getPayerId())) {
                appInfo.setPayerId(DeviceUtil.getPayerId());
            }
            if (TextUtils.isEmpty(appInfo.getExtInfo())) {
                appInfo.setExtInfo(DeviceUtil.getExtInfo());
            }
        }
        // info[0] is the date last written by saveCurrentDate and info[1] the value from
        // saveRawValue; both are copied in on every call.
        String[] info = getPair();
        appInfo.onMessage(info[0]);
        appInfo.onError(info[1]);
        // Saving back persists any defaults filled here, so later calls find those fields
        // non-empty and keep them.
        saveAppInfo(appInfo);
        return appInfo;
    }

    public static void saveLastTick(String time) {
        if (!TextUtils.isEmpty(time)) {
            storeValue(KEY_LAST_TICK, time);
        }
    }

    public static String getLastTick() {
        return readStoredValue(KEY_LAST_TICK);
    }

    public static void saveLastStamp(String time) {
        if (!TextUtils.isEmpty(time)) {
            storeValue(KEY_LAST_STAMP, time);
        }
    }

    public static String getLastStamp() {
        return readStoredValue(KEY_LAST_STAMP);
    }

    public static void saveHeader(String env, RefreshInfo headerInfo) {
        // There is one entry per env, keyed by prefix plus env; a null header stores an empty
        // string, which getHeaderInfo reports as null.
        storeValue(KEY_HEADER_INFO + env,
                headerInfo == null ? "" : JsonUtil.toJson(headerInfo));
    }

    public static RefreshInfo getHeaderInfo(String env) {
        final String tmpString = readStoredValue(KEY_HEADER_INFO + env);
        if (TextUtils.isEmpty(tmpString)) {
            return null;
        }
        return JsonUtil.fromJson(tmpString, RefreshInfo.class);
    }

    public static void saveConfig(String env, AccessInfo configInfo) {
        // Uses the same per-env scheme as saveHeader; null stores an empty string, which getConfig
        // reports as null.
        storeValue(KEY_CONFIG_INFO + env, configInfo == null ? "" : JsonUtil.toJson(configInfo));
    }

    public static AccessInfo getConfig(String env) {
        final String tmpString = readStoredValue(KEY_CONFIG_INFO + env);
        if (TextUtils.isEmpty(tmpString)) {
            return null;
        }
        return JsonUtil.fromJson(tmpString, AccessInfo.class);
    }


    public static void clearAll() {
        // Without an app context nothing is cleared; when there is one, only the preference file
        // is wiped and KeyValueStore entries are untouched.
        if (null == getContext()) {
            return;
        }
        SharedPrefsHelper.clearPrefs(getContext(), SP_NAME);
    }

    /**
     * Removes every key recorded in the key list, then the key list itself.
     */
    public static void clearAllKeys() {
        KeyValueStore.put(getContext(), KEY_ACTIVE_MODE, "");
        final String keys = getKeyList();
        if (!TextUtils.isEmpty(keys)) {
            // A separator is appended before the split; empty pieces are skipped by the empty-key
            // check in removeValue.
            String tmpStrings = keys + KEYS;
            logDebug("" + tmpStrings);
            String[] tmpStringsArray = tmpStrings.split(KEYS);
            for (String tmpString : tmpStringsArray) {
                removeValue(tmpString);
            }
            // removeValue never edits the list, so the list entry is removed last, on its own.
            removeValue(KEYS);
        }
    }

    public static void saveLongValue(String key, String title, long longValue) {
        // The key is key plus title; for example saveLongValue("a", "b", 5) stores "5" under "ab".
        storeValue(key + title, longValue + "");
    }

    public static long getLongFromKeys(String key, String title) {
        // A missing or empty value gives 0 and an unparsable one gives -1, so a stored zero looks
        // the same as absence; "42" gives 42 and "x" gives -1.
        final String keyword = readStoredValue(key + title);
        if (StringUtil.isEmpty(keyword)) {
            return 0;
        }
        try {
            return Long.parseLong(keyword);
        } catch (Exception e) {
            return -1;
        }
    }

    public static void saveOptionalValue(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        storeValue(key + "", value);
    }

    public static void savePrefIfNotEmpty(String prefsFile, String newPrefs) {
        if (TextUtils.isEmpty(newPrefs)) {
            return;
        }
        storeValue(prefsFile + "", newPrefs);
    }

    public static String getValueOrEmpty(String key) {
        // An empty key yields "" here, whereas getKeyedValue returns null for the same input.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return readStoredValue(key + "");
    }

    /**
     * Clears the pair that saveBothValues writes; both share the class lock, so a clear cannot
     * interleave with a save.
     */
    public static synchronized void clearSessionValues() {
        putPrefValue(KEY_SESSION_TOKEN, "");
        putPrefValue(KEY_PREFS, "");
    }


    /**
     * Either slot may be null: the first when there is no context or no saved date, the second in
     * MODE_ONE when no raw value was stored.
     */
    public static String[] getPair() {
        return new String[]{
                readPrefString(SP_NAME),
                readStoredValue(KEY_RAW_TOKEN)};
    }

    public static void saveRawValue(String rawToken) {
        storeValue(KEY_RAW_TOKEN, rawToken);
    }

    public static void saveKeyedValue(String prefsKey, String value) {
        storeValue(prefsKey + "", value);
    }

    public static String getPrefValue(String prefsFile) {
        return readPrefLookup(prefsFile);
    }

    public static void saveCurrentDate() {
        // A new formatter on each call avoids sharing a SimpleDateFormat across threads; isToday
        // formats the same way so the two strings compare.
        final String dateStr = new SimpleDateFormat(DATE_FORMAT).format(new Date());
        putPrefValue(SP_NAME, dateStr);
    }

    public static synchronized void clearEntry(String keyword, String key) {
        // Writes an empty value instead of removing the entry, so the key stays in the key list.
        storeValue(keyword + key, "");
    }

    public static void incrementCount(String prefsFile, String title) {
        // Reads through getInt, so a missing or unparsable count starts from 0; a stored "4"
        // becomes "5".
        final int nowCount = getInt(prefsFile, title);
        storeValue("" + prefsFile + title, nowCount + 1 + "");
    }

    private static void putPrefValue(String prefsFile, String title) {
        if (null == getContext()) {
            return;
        }
        SharedPrefsHelper.putValue(getContext(), SP_NAME, prefsFile, title);
    }

    private static Context getContext() {
        // The context is resolved at each call; the null checks in the preference helpers cover
        // the case where none is available.
        return AuthTracker.getAppContext();
    }

    private static String readPrefString(String prefsFile) {
        if (null == getContext()) {
            return null;
        }
        return SharedPrefsHelper.getString2(getContext(), SP_NAME, prefsFile);
    }

    private static void writePref(String key, String value) {
        if (null == getContext()) {
            return;
        }
        SharedPrefsHelper.putValue(getContext(), SP_NAME, key, value);
    }

    public static synchronized void saveBothValues(String firstValue, String secondValue) {
        // Both values are required, so if either is empty neither is written; the first goes to
        // KEY_PREFS and the second to KEY_SESSION_TOKEN.
        if (TextUtils.isEmpty(firstValue) || TextUtils.isEmpty(secondValue)) {
            return;
        }
        putPrefValue(KEY_PREFS, firstValue);
        putPrefValue(KEY_SESSION_TOKEN, secondValue);
    }

    private static String readPrefLookup(String prefsFile) {
        if (null == getContext()) {
            return null;
        }
        return SharedPrefsHelper.getString2(getContext(), SP_NAME, prefsFile);
    }

    public static boolean isToday() {
        final String dateStr = new SimpleDateFormat(DATE_FORMAT).format(new Date());
        // Returns false when no date is stored or the stored date differs from today in the
        // device's default time zone.
        if (!dateStr.equals(readPrefString(SP_NAME))) {
            return false;
        }
        return true;
    }

    public static void saveKeyedIfBothPresent(String prefsFile, String title) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(prefsFile)) {
            return;
        }
        storeValue(prefsFile + "", title);
    }

    public static void saveLong(String key, String value, long longValue) {
        storeValue(key + value, longValue + "");
    }

    public static void saveTimestamp(String key) {
        // Stores epoch milliseconds as text, readable with getLong(key, "").
        storeValue(key + "", String.valueOf(System.currentTimeMillis()));
    }

    public static long getLong(String key, String value) {
        // Follows the same rules as getLongFromKeys: absent gives 0 and unparsable gives -1.
        final String keyword = readStoredValue(key + value);
        if (StringUtil.isEmpty(keyword)) {
            return 0;
        }
        try {
            return Long.parseLong(keyword);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getKeyedValue(String prefsFile) {
        // An empty key returns null, unlike readStoredValue, which gives "".
        if (TextUtils.isEmpty(prefsFile)) {
            return null;
        }
        return readStoredValue(prefsFile + "");
    }

    public static String getKeyedValueOrNull(String prefsFile) {
        if (TextUtils.isEmpty(prefsFile)) {
            return null;
        }
        return readStoredValue(prefsFile + "");

    }

    public static void putPrefPair(String prefsKey, String value) {
        // Writes straight into the preference file, bypassing the storage mode and the key list.
        writePref(prefsKey, value);
    }

    public static String lookupValue(String prefsFile) {
        return readStoredValue(prefsFile);
    }

    public static void saveEntry(String keyedName, String plainText) {
        storeValue(keyedName, plainText);
    }

    /**
     * Returns the keys written through storeValue, joined by {@link #KEYS}.
     */
    public static String getKeyList() {
        return readStoredValue(KEYS);
    }

    private static void appendKey(String stringKey) {
        if (TextUtils.isEmpty(stringKey)) {
            return;
        }
        if (IGNORED_KEYS.contains(stringKey)) {
            return;
        }
        String keyList = getKeyList();
        if (null == keyList) {
            keyList = "";
        }
        // Prefixing the list with a separator lets the first entry match too; with separator S,
        // the list aSbS is checked as SaSbS, so b is found but a key that is only part of a longer
        // entry is not.
        if ((KEYS + keyList).contains(KEYS + stringKey + KEYS)) {
            return;
        }
        // The grown list is written through storeValue, which calls appendKey again for the list
        // key itself.
        storeValue(KEYS, new StringBuilder(keyList).append(stringKey).append(KEYS).toString());
        getKeyList();
    }


    private static void storeValue(String hashKey, String action) {
        // The mode check comes first, so an unset mode throws even for an empty key; the key is
        // then recorded before its value is written.
        if (MODE_NONE == storageMode) {
            throw new IllegalStateException("");
        }
        logDebug(String.format("", hashKey, action));
        if (TextUtils.isEmpty(hashKey)) {
            return;
        }
        appendKey(hashKey);
        if (MODE_TWO == storageMode) {
            KeyValueStore.put(getContext(), hashKey, action);
        } else {
            putPrefValue(hashKey, action);
        }
        logDebug(String.format("", hashKey, readStoredValue(hashKey)));
        logDebug(String.format("", KEYS, getKeyList()));
    }

    /**
     * Removes only the value; the key list is not updated.
     */
    private static void removeValue(String hashKey) {
        if (MODE_NONE == storageMode) {
            throw new IllegalStateException("");
        }
        if (TextUtils.isEmpty(hashKey)) {
            return;
        }
        logDebug(String.format("", hashKey, readStoredValue(hashKey)));
        if (MODE_TWO == storageMode) {
            KeyValueStore.remove(getContext(), hashKey);
        } else {
            SharedPrefsHelper.removePref(getContext(), SP_NAME, hashKey);
        }
        logDebug(String.format("", hashKey, readStoredValue(hashKey)));
        logDebug(String.format("", KEYS, readStoredValue(KEYS)));
    }

    private static String readStoredValue(String key) {
        if (MODE_NONE == storageMode) {
            throw new IllegalStateException("");
        }
        // An empty key gives "" without touching storage; in MODE_ONE a missing entry or a missing
        // context gives null.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (MODE_TWO == storageMode) {
            return KeyValueStore.get(getContext(), key);
        }
        return readPrefString(key);
    }

    /**
     * Chooses where values are kept; must run before any other stored value is read or written.
     */
    public synchronized static void initStorageMode() {
        // The mode follows the result of writing an empty value to the mode key: 0 selects
        // KeyValueStore and any other result selects the preference file.
        boolean isKeyEmpty = 0 == KeyValueStore.put(getContext(), KEY_ACTIVE_MODE, "");
        if (isKeyEmpty) {
            storageMode = MODE_TWO;
        } else {
            storageMode = MODE_ONE;
        }
    }

    public static synchronized int getInt(String file, String string) {
        // Missing, empty or non-numeric values give 0; "7" gives 7, and "7.5" gives 0 after the
        // stack trace is printed.
        final String tmpString = readStoredValue(file + string);
        if (TextUtils.isEmpty(tmpString)) {
            return 0;
        }
        try {
            return Integer.parseInt(tmpString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The body is empty, so messages are dropped, though callers still evaluate arguments such as
     * the read-backs in storeValue and removeValue.
     */
    private static void logDebug(String key) {
    }
}
