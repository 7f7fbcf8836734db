/*
 * Reads the version name through the PackageManager for the context's own package.
 */
package abc.station;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the app, sent with the ride-code requests.
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /**
     * The version name, "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
