/*
 * Gathers device and app values from Android Settings, PackageManager, Build and a private
 * SharedPreferences file. Each method that takes a Context returns an empty string for a null
 * context instead of failing.
 */
package com.torderix.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device values that the SDK sends with its requests.
 */
public final class DeviceUtil {

    /**
     * Private preferences file that holds the fallback device id under the key device_id.
     */
    private static final String PREFS = "ride_code_device";

    private DeviceUtil() {
    }

    /**
     * The Android id; when there is none, a random id made once and kept.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        // Once stored, the fallback id is read back on later calls, so the same value is returned
        // each time.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            // A random UUID with the dashes removed, 32 hex characters; apply() writes it in the
            // background.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * The app's package name.
     */
    public static String getChannel(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * A fresh token for each app-info build.
     */
    public static String getSessionToken() {
        // Nothing is stored, so each call produces a new random value.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The app version name and code, "name_code".
     */
    public static String getOrderNo(Context context) {
        if (context == null) {
            return "";
        }
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Version name 1.2.0 with code 12 gives "1.2.0_12"; any lookup failure gives an empty
            // string.
            return info.versionName + "_" + info.versionCode;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The phone maker.
     */
    public static String getPayerId() {
        return Build.MANUFACTURER;
    }

    /**
     * The phone model.
     */
    public static String getExtInfo() {
        return Build.MODEL;
    }
}
