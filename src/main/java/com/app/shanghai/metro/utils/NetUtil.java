/*
 * Both public checks go through activeNetwork, which asks the system ConnectivityManager for the
 * active network; a missing manager and no active network both end as not connected.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: whether there is a connection, and of which kind.
 */
public class NetUtil {

    public static final int NETWORK_NONE = 0;
    /** Mobile data (2G/3G/4G). */
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // isConnected is false while a network is still connecting, so that case also counts as
        // offline.
        return info != null && info.isConnected();
    }

    /**
     * NETWORK_NONE (0) without a connection, NETWORK_MOBILE (1) on mobile data, NETWORK_WIFI (2) on
     * Wi-Fi or any other connection.
     */
    public static int getNetWorkStatus(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no default network is up, which the callers read as
        // NETWORK_NONE or false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
