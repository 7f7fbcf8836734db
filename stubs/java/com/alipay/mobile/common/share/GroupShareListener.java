// Stand-in for mPaaS share com.alipay.mobile.common.share.GroupShareListener (not served): the app's
// own handler for sharing to a group.
package com.alipay.mobile.common.share;

public interface GroupShareListener {
    void shareMessage(ShareContent content);
}
