// Stand-in for mPaaS push com.alipay.pushsdk.content.OreoServiceUnlimited (not served): starts a
// service; from Android 8 a background start that the system refuses is logged, not thrown.
package com.alipay.pushsdk.content;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class OreoServiceUnlimited {
    private OreoServiceUnlimited() {
    }

    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            Log.w("OreoServiceUnlimited", "startService refused: " + intent, e);
        }
    }
}
