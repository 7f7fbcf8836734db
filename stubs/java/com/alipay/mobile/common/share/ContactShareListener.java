// Stand-in for mPaaS share com.alipay.mobile.common.share.ContactShareListener (not served): the app's
// own handler for sharing to contacts and by SMS.
package com.alipay.mobile.common.share;

public interface ContactShareListener {
    void shareMessage(ShareContent content);

    void shareSMS(ShareContent content);
}
