/*
 * Reports whether the JD app is installed by asking the PackageManager for its package info.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a partner app is installed on the phone.
 */
public class CheckApkExist {

    static final String JINGDONG_PACKAGE = "com.jingdong.app.mall";

    public static boolean checkJingdongExist(Context context) {
        return checkApkExist(context, JINGDONG_PACKAGE);
    }

    private static boolean checkApkExist(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // reaching the next line means it was found.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
