/*
 * Reads the device's ANDROID_ID setting through the given context's content resolver.
 */
package com.torderix.base.core.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class PhoneInfo {

    private PhoneInfo() {
    }

    /**
     * ANDROID_ID，取不到时为空串
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes an empty string so callers can concatenate the result without a null check.
        return id == null ? "" : id;
    }
}
