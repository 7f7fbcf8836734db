// Stand-in for mPaaS share com.alipay.mobile.common.share.GetWeixinUserPicListener (not served): gets
// the WeChat user's picture URL, or a failure.
package com.alipay.mobile.common.share;

public interface GetWeixinUserPicListener {
    void onSuccess(String userPicUrl);

    void onFail();
}
