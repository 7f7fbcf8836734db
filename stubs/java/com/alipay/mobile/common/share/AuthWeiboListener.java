// Stand-in for mPaaS share com.alipay.mobile.common.share.AuthWeiboListener (not served): told the
// Weibo uid and access token once Weibo sign-in has a valid session.
package com.alipay.mobile.common.share;

public interface AuthWeiboListener {
    void onSuccess(String uid, String accessToken);
}
