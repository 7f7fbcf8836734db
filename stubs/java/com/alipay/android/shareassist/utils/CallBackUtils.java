// Stand-in for mPaaS share com.alipay.android.shareassist.utils.CallBackUtils (not served): reports a
// channel's share outcome to the ShareService's current ShareActionListener, if there is one.
package com.alipay.android.shareassist.utils;

import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

public final class CallBackUtils {
    private CallBackUtils() {
    }

    public static void onShareSuccess(int type) {
        ShareService.ShareActionListener listener = listener();
        if (listener != null) {
            listener.onComplete(type);
        }
    }

    /** The share could not be made (e.g. client missing, code 40501, or an SDK error). */
    public static void onShareError(int type, int code) {
        ShareService.ShareActionListener listener = listener();
        if (listener != null) {
            listener.onException(type, new ShareException("", code));
        }
    }

    /** The share was made but did not succeed (e.g. sign-in failed, 1002, or cancelled). */
    public static void onShareFailure(int type, int code) {
        ShareService.ShareActionListener listener = listener();
        if (listener != null) {
            listener.onException(type, new ShareException("", code));
        }
    }

    private static ShareService.ShareActionListener listener() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        if (agent == null || agent.getMicroApplicationContext() == null) {
            return null;
        }
        ShareService service = (ShareService) agent.getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        return service == null ? null : service.getShareActionListener();
    }
}
