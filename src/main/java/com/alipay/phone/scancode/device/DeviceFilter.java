/*
 * Decides whether the current device is supported by matching its manufacturer and model against
 * blacklists, and caches each answer after the first call.
 */
package com.alipay.phone.scancode.device;

import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public final class DeviceFilter {
    private Set<String> modelBlacklist = new HashSet<String>();
    private Set<String> badgeBlacklist;
    private Boolean supportedCache;
    private Boolean badgeSupportedCache;

    public DeviceFilter() {
        modelBlacklist.add("samsung/SCH-I739");
        modelBlacklist.add("LENOVO/Lenovo A820t");

        // The badge blacklist starts empty, so isBadgeSupported returns true on every device
        // unless entries are added to it.
        badgeBlacklist = new HashSet<String>();
    }

    public final boolean isSupported() {
        if (supportedCache != null)
            return supportedCache;

        // The key is MANUFACTURER, a slash, then MODEL, with case kept, so it must match a
        // blacklist string exactly. Because the result is cached, later blacklist changes have no
        // effect.
        String buildModel = Build.MANUFACTURER + "/" + Build.MODEL;
        if (modelBlacklist.contains(buildModel)) {
            return supportedCache = false;
        }

        return supportedCache = true;
    }

    public final boolean isBadgeSupported() {
        if (badgeSupportedCache != null)
            return badgeSupportedCache;

        String buildModel = Build.MANUFACTURER + "/" + Build.MODEL;
        if (badgeBlacklist.contains(buildModel)) {
            return badgeSupportedCache = false;
        }

        return badgeSupportedCache = true;
    }
}
