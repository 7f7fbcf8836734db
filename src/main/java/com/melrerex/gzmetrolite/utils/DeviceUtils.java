/*
 * Supplies device facts for requests: a device id kept in CacheUtils, the app's versionName and a
 * local IPv4 address. init stores a Context that getDeviceId uses only when its own argument is
 * null. getAppVersion and getClientIp do not depend on init, and getClientIp ignores its context.
 * The failures these methods catch produce fallback values instead of exceptions.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备信息：设备号（首次生成后缓存）、App版本、本机IP
 */
public class DeviceUtils {

    private static final String KEY_DEVICE_ID = "key_device_id";

    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            // Prefers the application context, so this static field does not hold an Activity,
            // unless getApplicationContext returns null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * ANDROID_ID，取不到时生成一个UUID并缓存
     */
    public static String getDeviceId(Context context) {
        Context ctx = context != null ? context : appContext;
        String cached = CacheUtils.with(ctx).get(KEY_DEVICE_ID);
        // The cached id always wins, so the value stays the same across calls. A generated UUID is
        // stored the same way and is therefore made only once while the cache keeps it.
        if (!MiscUtils.isEmpty(cached)) {
            return cached;
        }
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (MiscUtils.isEmpty(id)) {
            // Removing the dashes turns the 36-character UUID text into 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        CacheUtils.with(ctx).put(KEY_DEVICE_ID, id);
        return id;
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 本机第一个非回环IPv4地址，没有时为"127.0.0.1"
     */
    public static String getClientIp(Context context) {
        try {
            // Interfaces and addresses are tried in the order the system lists them, so the first
            // match depends on that order. A null enumeration reaching Collections.list is caught
            // as NullPointerException and ends in the loopback text.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Skips loopback and IPv6 addresses, so a device that has only those gets the
                    // default.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            MLog.exception(e);
        }
        return "127.0.0.1";
    }
}
