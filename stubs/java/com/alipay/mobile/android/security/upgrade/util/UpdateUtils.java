// Stand-in for the mPaaS upgrade helpers (not served). Written from the project's call site
// (utils/CheckVersionUtils): only the members it uses.
package com.alipay.mobile.android.security.upgrade.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.io.File;

public class UpdateUtils {

    /** Whether the current network allows the offered download (any network when none is named). */
    public static boolean checkNetWorkCondition(String netType) {
        return true;
    }

    /** An answer is usable when it names a download and a version. */
    public static boolean checkRPCDataIsValid(ClientUpgradeRes res) {
        return res != null && !TextUtils.isEmpty(res.downloadURL) && !TextUtils.isEmpty(res.upgradeVersion);
    }

    /** Nothing is downloaded ahead here, so there is no package state to check. */
    public static void checkUpgradePackageState(ClientUpgradeRes res) {
    }

    /** Opens the system installer for the package file. */
    public static void installApk(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().startActivity(intent);
    }
}
