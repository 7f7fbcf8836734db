/*
 * Reads the FLAG_DEBUGGABLE bit of the app's ApplicationInfo flags, which follows the package's
 * debuggable setting.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Build facts of the installed app.
 */
public class ReleaseUtil {

    /** Whether the installed build is debuggable. */
    public static boolean isApkInDebug(Context context) {
        // Any exception, such as one from a null context, reads as not debuggable.
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
