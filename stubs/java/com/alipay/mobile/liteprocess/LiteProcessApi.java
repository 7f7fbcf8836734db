// Stand-in for mPaaS com.alipay.mobile.liteprocess.LiteProcessApi (not served). The app runs no mPaaS
// lite (mini-program) processes, so every caller is in the main process.
package com.alipay.mobile.liteprocess;

public final class LiteProcessApi {
    private LiteProcessApi() {
    }

    /**
     * Fixed false in this stub, unlike mPaaS, which checks the calling process.
     */
    public static boolean isLiteProcess() {
        return false;
    }

    public static boolean isMainProcess() {
        return true;
    }
}
