/*
 * Builds an ACTION_VIEW intent on the alipays scheme with the app id appended as it is, and starts
 * it from any Context.
 */
package com.app.shanghai.metro.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.shanghai.metro.R;

import abc.util.ToastUtil;

/**
 * Opens an Alipay mini app by its app id through the Alipay scheme. Without Alipay a toast is
 * shown.
 */
public class ALiMiniAppUtils {

    public static void startApp(Context context, String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=" + appId));
        // Starting an activity from a non-Activity context such as an Application or a Service
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(R.string.open_alipay_not_installed);
        }
    }
}
