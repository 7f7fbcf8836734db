// Stand-in for the mPaaS upgrade preferences (not served): the version offered and the version
// the user chose to install, kept in the app's preferences. Written from the project's call site
// (utils/CheckVersionUtils).
package com.alipay.mobile.android.security.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class SharePreferenceUtil {

    static final String PREFS = "mpaas_upgrade";

    private static SharedPreferences prefs() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setUpgradeVersion(String version) {
        prefs().edit().putString("upgrade_version", version).apply();
    }

    public static void setClickUpgradeTargetVersion(String version, int from) {
        prefs().edit().putString("click_upgrade_target_version", version).putInt("click_upgrade_from", from).apply();
    }
}
