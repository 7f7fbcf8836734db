// Stand-in for mPaaS share com.alipay.mobile.framework.service.ShareService (not served): the share
// service the app looks up by this interface name; the project's ShareServiceImpl implements it.
package com.alipay.mobile.framework.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alipay.mobile.common.share.AuthWeiboListener;
import com.alipay.mobile.common.share.ContactShareListener;
import com.alipay.mobile.common.share.GetWeiboUserPicListener;
import com.alipay.mobile.common.share.GetWeixinUserPicListener;
import com.alipay.mobile.common.share.GroupShareListener;
import com.alipay.mobile.common.share.QRCodeShareInterceptor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.common.share.ShareSearchCodeListener;
import com.alipay.mobile.common.share.ShareTokenListener;
import com.alipay.mobile.common.share.TencentFilterListener;
import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class ShareService extends ExternalService {

    /**
     * Told the outcome of a share on a channel (the share type bit, e.g. 8 for WeChat).
     */
    public interface ShareActionListener {
        void onComplete(int channel);

        void onException(int channel, ShareException exception);
    }

    public abstract void initWeixin(String appId, String appSecret);

    public abstract void initWeiBo(String appKey, String appSecret, String redirectUrl);

    public abstract void initQQ(String appId);

    public abstract void initQZone(String appId);

    public abstract void initLaiwang(String appKey, String appName);

    public abstract void initDingDing(String appKey);

    public abstract void initAlipayContact(String appId);

    public abstract void setAppName(String appName);

    public abstract void silentShare(ShareContent content, int channel, String biz);

    public abstract boolean isChannelClientInstalled(int channel);

    public abstract boolean isDingDingInstalled(Context context);

    public abstract boolean isDingDingSupported(Context context);

    public abstract boolean shareMMFriendsByIntent(Activity activity, Uri uri, String text);

    public abstract boolean shareMMTimelineByIntent(Activity activity, Uri uri, String text);

    public abstract void AuthWeibo(AuthWeiboListener listener);

    public abstract AuthWeiboListener getAuthWeiboListener();

    public abstract void unRegisterAuthWeiboListener();

    public abstract void AuthWeixin();

    public abstract void getWeiboUserPic(String uid, String accessToken, int size, GetWeiboUserPicListener listener);

    public abstract void getWeixinUserPic(String code);

    public abstract void setWeixinUserPicListener(GetWeixinUserPicListener listener);

    public abstract GetWeixinUserPicListener getWeixinUserPicListener();

    public abstract void setShareActionListener(ShareActionListener listener);

    public abstract ShareActionListener getShareActionListener();

    public abstract void setContactShareListener(ContactShareListener listener);

    public abstract ContactShareListener getContactShareListener();

    public abstract void setGroupShareListener(GroupShareListener listener);

    public abstract GroupShareListener getGroupShareListener();

    public abstract void setShareTokenListener(ShareTokenListener listener);

    public abstract ShareTokenListener getShareTokenListener();

    public abstract void setTencentFilterListener(TencentFilterListener listener);

    public abstract TencentFilterListener getTencentFilterListener();

    public abstract void setQRCodeShareInterceptor(QRCodeShareInterceptor interceptor);

    public abstract QRCodeShareInterceptor getQRCodeShareInterceptor();

    public abstract void setShareSearchCodeListener(ShareSearchCodeListener listener);

    public abstract ShareSearchCodeListener getShareSearchCodeListener();
}
