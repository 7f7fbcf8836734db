// Stand-in for mPaaS share com.alipay.android.shareassist.misc.WeixinApiRequest (not served): trades a
// WeChat sign-in code for the user's picture. WeChat sign-in is not reached from this app, so the
// request answers onFail.
package com.alipay.android.shareassist.misc;

import com.alipay.mobile.common.share.GetWeixinUserPicListener;

public class WeixinApiRequest {
    private final String code;
    private final GetWeixinUserPicListener listener;

    public WeixinApiRequest(String code, GetWeixinUserPicListener listener) {
        this.code = code;
        this.listener = listener;
    }

    public void requestAccessToken() {
        if (listener != null) {
            listener.onFail();
        }
    }
}
