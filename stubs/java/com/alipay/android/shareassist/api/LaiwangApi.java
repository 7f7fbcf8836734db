// Stand-in for mPaaS share com.alipay.android.shareassist.api.LaiwangApi (not served): sharing to the
// Laiwang client. It is a social service with no client here, so every share reports "not installed"
// (40501) on the listener.
package com.alipay.android.shareassist.api;

import android.content.Context;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;

public class LaiwangApi {
    public static String appKey = "";
    public static String appName = "";

    public final void share(Context context, ShareContent content, boolean isTimeline,
                            ShareService.ShareActionListener listener, int actionId) {
        if (listener != null) {
            listener.onException(actionId, new ShareException("Laiwang is not installed", 40501));
        }
    }
}
