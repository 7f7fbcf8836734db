// Stand-in for mPaaS share com.alipay.mobile.common.share.GetWeiboUserPicListener (not served): gets
// the Weibo user's picture URL, or a failure.
package com.alipay.mobile.common.share;

public interface GetWeiboUserPicListener {
    void onSuccess(String userPicUrl);

    void onFail();
}
