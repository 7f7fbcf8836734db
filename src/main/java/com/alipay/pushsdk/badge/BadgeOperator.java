/*
 * Sets an unread-count badge on the launcher through a lazily created singleton. Only devices
 * detected as PushOsType.HUAWEI are handled: a launcher content provider is called with the
 * package, the activity class and the count. A failed call switches badge support off in an
 * in-memory map, so later calls return early for the rest of the process.
 */
package com.alipay.pushsdk.badge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.thirdparty.OsTypeDetector;
import com.alipay.pushsdk.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class BadgeOperator {
    private static final String logTag = LogUtil.makeLogTag(BadgeOperator.class);

    private static interface BadgeIntent {
        String CONTENT_URL = "content://com.huawei.android.launcher.settings/badge/";
        String METHOD_ADD = "change_badge";
    }


    /**
     * The HUAWEI value starts as true and is set to false by the first failing provider call; it
     * is not persisted.
     */
    private final Map<PushOsType, Boolean> badgeSupport = new HashMap<PushOsType, Boolean>(1);

    public static BadgeOperator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class creates the instance only when getInstance first runs, and class
     * initialisation happens just once.
     */
    private static class Holder {
        private static final BadgeOperator INSTANCE = new BadgeOperator();
    }

    private BadgeOperator() {
        badgeSupport.put(PushOsType.HUAWEI, true);
    }

    /**
     * 设置消息通知数量
     *
     * @param num           未读消息数
     * @param activityClazz 点击未读消息数所跳转的 Activity 全类名
     */
    public void setBadgeNumber(Context context, int num, String activityClazz) {
        // A count of zero passes this check and is sent to the provider. A negative count, a null
        // context or an empty class name is only logged.
        if (context == null || TextUtils.isEmpty(activityClazz) || num < 0) {
            LogUtil.e(logTag, "setBadgeNumber skipped, context: " + context + ", number: " + num
                    + ", activityClazz: " + activityClazz);
            return;
        }
        PushOsType os = OsTypeDetector.detectOsType(context);
        if (os == PushOsType.HUAWEI) {
            applyHuaweiBadge(context, num, activityClazz);
        }
    }

    //华为推送应用角标
    private void applyHuaweiBadge(Context context, int num, String activityClazz) {
        if (!badgeSupport.get(PushOsType.HUAWEI)) {
            return;
        }
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", activityClazz);
            extra.putInt("badgenumber", num);
            context.getContentResolver().call(Uri.parse(BadgeIntent.CONTENT_URL), BadgeIntent.METHOD_ADD, null, extra);
        }
        catch (Exception e) {
            LogUtil.e(logTag, "current huawei phone doesn't support badge: ", e);
            badgeSupport.put(PushOsType.HUAWEI, false);
        }
    }
}
