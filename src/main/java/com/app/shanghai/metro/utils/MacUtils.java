/*
 * Returns a device MAC string, computed once and cached in MAC_ADDRESS. The public method picks
 * one of three readers by SDK level: WifiManager connection info below Android M, the wlan0 sysfs
 * file on M, and the wlan0 NetworkInterface from N on. Any empty or null result is replaced by the
 * fixed fallback address before it is cached.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacUtils {
    /**
     * Empty means not yet computed. getMacAddress(Context) fills it and never recomputes it once
     * it holds a non-empty value.
     */
    private static String MAC_ADDRESS = "";

    private static String getMacAddress() {
        String macAddress;
        try {
            // Reads only the first line. A file with no lines gives null, which
            // getMacAddress(Context) replaces with the fallback.
            macAddress = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address"))).readLine();
        } catch (IOException e) {
            e.printStackTrace();
            macAddress = "02:00:00:00:00:00";
        }
        return macAddress;
    }

    @SuppressWarnings("deprecation")
    private static String getMacDefault(Context context) {
        String mac = "02:00:00:00:00:00";
        if (context == null) {
            return mac;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        // This exit returns null rather than the fallback, and getMacAddress(Context) turns that
        // null into the fallback.
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any letter case, is used. If none exists, the
                // loop ends and the fallback is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                // A null address gives "", which the caller also swaps for the fallback.
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X renders each byte as two uppercase digits, so bytes 0x0A and 0xFF give
                    // "0A:FF:", and then "0A:FF" once the trailing colon is removed.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public static String getMacAddress(Context context) {
        if (TextUtils.isEmpty(MAC_ADDRESS)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                MAC_ADDRESS = getMacDefault(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                MAC_ADDRESS = getMacAddress();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                MAC_ADDRESS = getMacFromHardware();
            }
        }
        if (TextUtils.isEmpty(MAC_ADDRESS)) {
            MAC_ADDRESS = "02:00:00:00:00:00";
        }
        return MAC_ADDRESS;
    }

}
