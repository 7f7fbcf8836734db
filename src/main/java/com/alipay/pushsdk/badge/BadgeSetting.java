/*
 * Stores the activity class that the badge targets and an auto-clear switch in PushPrefs.
 */
package com.alipay.pushsdk.badge;

import android.content.Context;

import com.alipay.pushsdk.util.PushPrefs;

public class BadgeSetting {

    public static String getBadgeActivityClass(Context context) {
        return PushPrefs.getInstance(context).getString3("badge_activity_class");
    }

    public static void setBadgeActivityClassName(Context context, String activityClazz) {
        PushPrefs.getInstance(context).putString2("badge_activity_class", activityClazz);
    }

    public static boolean isAutoClearEnabled(Context context) {
        // The switch is stored inverted as badge_clear_disable. The setter writes 1 when autoClear
        // is false and 0 when it is true, and only a stored 0 reads as enabled.
        return PushPrefs.getInstance(context).getInt2("badge_clear_disable") == 0;
    }

    public static void setAutoClearBadges(Context context, boolean autoClear) {
        PushPrefs.getInstance(context).putInt2("badge_clear_disable", !autoClear ? 1 : 0);
    }
}
