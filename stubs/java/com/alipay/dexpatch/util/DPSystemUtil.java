// Stand-in for mPaaS com.alipay.dexpatch.util.DPSystemUtil (not served).
package com.alipay.dexpatch.util;

import android.os.Build;

public final class DPSystemUtil {
    private DPSystemUtil() {
    }

    /**
     * True on Android 10 (Q, API 29) and later.
     */
    public static boolean isAfterAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
