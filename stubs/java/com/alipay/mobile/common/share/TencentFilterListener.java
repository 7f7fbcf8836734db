// Stand-in for mPaaS share com.alipay.mobile.common.share.TencentFilterListener (not served): may take
// a share over before it is dispatched; true means it was handled and the share stops.
package com.alipay.mobile.common.share;

public interface TencentFilterListener {
    boolean isFilter(int channel, ShareContent content);
}
