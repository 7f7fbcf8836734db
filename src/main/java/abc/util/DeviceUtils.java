/*
 * Reads the ANDROID_ID secure setting and opens links with an ACTION_VIEW intent; both report
 * failure through their return value instead of throwing.
 */
package abc.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 设备号与外部打开链接
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * ANDROID_ID，取不到时为空串
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null is mapped to an empty string so callers can use the id without a null check.
        return id == null ? "" : id;
    }

    /**
     * 用系统中能处理该链接的App打开；没有时返回false
     */
    public static boolean openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may not be an Activity; starting an activity from any other
        // context without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
