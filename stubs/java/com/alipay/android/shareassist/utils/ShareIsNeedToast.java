// Stand-in for mPaaS share com.alipay.android.shareassist.utils.ShareIsNeedToast (not served): whether
// the share channels show their own toasts for this content. A caller turns them off with a Boolean
// false under "isNeedToast" in the content's extra info; by default they are shown.
package com.alipay.android.shareassist.utils;

import com.alipay.mobile.common.share.ShareContent;

import java.util.Map;

public final class ShareIsNeedToast {
    private ShareIsNeedToast() {
    }

    public static boolean isNeedToast(ShareContent content) {
        return content == null || isNeedToast(content.getExtraInfo());
    }

    public static boolean isNeedToast(Map<String, Object> extraInfo) {
        if (extraInfo == null) {
            return true;
        }
        Object value = extraInfo.get("isNeedToast");
        return !(value instanceof Boolean) || (Boolean) value;
    }
}
