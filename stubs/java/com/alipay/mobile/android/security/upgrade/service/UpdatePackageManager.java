// Stand-in for the mPaaS upgrade package manager (not served): where a downloaded upgrade package
// of a version is kept. Written from the project's call site (utils/CheckVersionUtils).
package com.alipay.mobile.android.security.upgrade.service;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;

public class UpdatePackageManager {

    private static final UpdatePackageManager INSTANCE = new UpdatePackageManager();

    public static UpdatePackageManager getInstance() {
        return INSTANCE;
    }

    /** The package file of the version in the app's cache folder. */
    public String getUpgradeApkFilePath(String version) {
        File dir = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().getCacheDir();
        return new File(dir, "upgrade_" + version + ".apk").getAbsolutePath();
    }
}
