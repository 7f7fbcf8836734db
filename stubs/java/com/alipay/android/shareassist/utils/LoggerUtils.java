// Stand-in for mPaaS share com.alipay.android.shareassist.utils.LoggerUtils (not served): records which
// channel a share goes to, for which business, in the trace log.
package com.alipay.android.shareassist.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public final class LoggerUtils {
    private LoggerUtils() {
    }

    public static void logShare(int shareType, String biz) {
        LoggerFactory.getTraceLogger().info("share", "share channel=" + shareType + " biz=" + biz);
    }
}
