/*
 * Reads facts about this app's own package from the PackageManager: the version name, the launcher
 * label and a workspace id from the manifest meta-data. Every method takes a Context and keeps no
 * state. The version and workspace lookups catch a missing package and return "" or false instead
 * of throwing.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Facts about the installed app: version name, label, and the mPaaS workspace it was built for.
 */
public class AppInfoUtils {

    /** Manifest meta-data naming the mPaaS workspace; "default" is the production workspace. */
    public static final String META_WORKSPACE_ID = "workspaceId";

    public static final String DEFAULT_WORKSPACE = "default";

    /** versionName from the manifest, or "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be absent from the manifest. Mapping null to "" keeps the result
            // usable in string concatenation and report fields.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, and String.valueOf turns it into a plain
        // String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * True when the app runs in the production (default) workspace, which picks the production
     * credentials of the partner SDKs; any other or missing workspace id means a test build.
     */
    public static boolean isDefaultWorkSpace(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The comparison is on the exact string "default". A missing meta-data block, a
            // missing key or any other value all give false, and so select the test credentials.
            return meta != null && DEFAULT_WORKSPACE.equals(meta.getString(META_WORKSPACE_ID));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
