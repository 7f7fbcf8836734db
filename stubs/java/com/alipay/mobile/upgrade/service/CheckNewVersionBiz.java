// Stand-in for the mPaaS version check (com.alipay.mobile.upgrade.service, not served). The release
// channel is held here in memory: the newest release's version, notes and download address. A check
// compares the installed app's versionName with it, part by part as numbers, and answers 202 (a
// newer version to offer, with its notes and address) or 201 (the installed version is the newest).
// Written from the project's call sites (utils/CheckVersionUtils, DataService.checkUpgrade).
package com.alipay.mobile.upgrade.service;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public class CheckNewVersionBiz {

    public static final int NO_NEW_VERSION = 201;
    public static final int NEW_VERSION = 202;

    /** The newest release on the channel. */
    public static String latestVersion = "1.1.0";
    public static String latestGuideMemo = "新版本：乘车码刷新更快，修复已知问题。";
    public static String latestDownloadURL = "http://127.0.0.1/release/metro-1.1.0.apk";

    public ClientUpgradeRes checkNewVersion() {
        ClientUpgradeRes res = new ClientUpgradeRes();
        if (compare(installedVersion(), latestVersion) < 0) {
            res.resultStatus = NEW_VERSION;
            res.upgradeVersion = latestVersion;
            res.guideMemo = latestGuideMemo;
            res.downloadURL = latestDownloadURL;
        } else {
            res.resultStatus = NO_NEW_VERSION;
        }
        return res;
    }

    private static String installedVersion() {
        Context context = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Negative when version a is older than b, 0 when the same; a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int diff = Integer.compare(part(as, i), part(bs, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
