// Stand-in for mPaaS push com.alipay.pushsdk.thirdparty.OsTypeDetector (not served): the maker of the
// phone by Build.MANUFACTURER, or null for one without a known channel.
package com.alipay.pushsdk.thirdparty;

import android.content.Context;
import android.os.Build;

import com.alipay.pushsdk.data.PushOsType;

public final class OsTypeDetector {
    private OsTypeDetector() {
    }

    public static PushOsType detectOsType(Context context) {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return PushOsType.HUAWEI;
        }
        return null;
    }
}
