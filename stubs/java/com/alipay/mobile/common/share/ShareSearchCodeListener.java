// Stand-in for mPaaS share com.alipay.mobile.common.share.ShareSearchCodeListener (not served); the
// project only passes it through the ShareService getter and setter.
package com.alipay.mobile.common.share;

public interface ShareSearchCodeListener {
}
