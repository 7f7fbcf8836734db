/*
 * Stands in for the app's ShareService so tests can read what share code reports. register
 * installs a fresh instance in the launcher's micro-application context, and code that looks up
 * ShareService by its class name then gets this one. Tests therefore call register in setup,
 * before creating the code under test. Every other method does nothing, returns false or returns
 * null, so no client counts as installed and no other listener is ever present.
 */
package com.alipay.android.shareassist;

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
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

import java.util.ArrayList;
import java.util.List;

/**
 * Test double for the ShareService the share channels look up: it only hands out a listener that
 * writes down each outcome as "complete:<channel>" or "exception:<channel>:<status>:<message>".
 */
public class RecordingShareService extends ShareService {
    /**
     * Filled in call order by the single listener below and read directly by tests. A new instance
     * per register keeps one test's outcomes out of the next.
     */
    public final List<String> outcomes = new ArrayList<String>();
    /**
     * One listener object serves the whole service, so every caller that fetches it writes to the
     * same list.
     */
    private final ShareActionListener listener = new ShareActionListener() {
        @Override
        public void onComplete(int channel) {
            outcomes.add("complete:" + channel);
        }

        @Override
        public void onException(int channel, ShareException exception) {
            // The status code comes before the message. A ShareException with an empty message
            // leaves a trailing colon, as in "exception:512:40501:".
            outcomes.add("exception:" + channel + ":" + exception.getStatusCode() + ":" + exception.getMessage());
        }
    };

    /** Registers a new recording service as the app's ShareService and answers it. */
    public static RecordingShareService register() {
        RecordingShareService service = new RecordingShareService();
        // Registered under ShareService's class name, so lookups by that name find this recorder.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .registerExtService(ShareService.class.getName(), service);
        return service;
    }

    @Override public ShareActionListener getShareActionListener() { return listener; }
    /**
     * Ignored, so callers cannot swap out the recording listener; getShareActionListener keeps
     * returning the same one.
     */
    @Override public void setShareActionListener(ShareActionListener l) { }
    @Override public void initWeixin(String appId, String appSecret) { }
    @Override public void initWeiBo(String appKey, String appSecret, String redirectUrl) { }
    @Override public void initQQ(String appId) { }
    @Override public void initQZone(String appId) { }
    @Override public void initLaiwang(String appKey, String appName) { }
    @Override public void initDingDing(String appKey) { }
    @Override public void initAlipayContact(String appId) { }
    @Override public void setAppName(String appName) { }
    @Override public void silentShare(ShareContent content, int channel, String biz) { }
    /**
     * Always false, so nothing that asks this service sees a channel client as installed.
     */
    @Override public boolean isChannelClientInstalled(int channel) { return false; }
    @Override public boolean isDingDingInstalled(Context context) { return false; }
    @Override public boolean isDingDingSupported(Context context) { return false; }
    @Override public boolean shareMMFriendsByIntent(Activity activity, Uri uri, String text) { return false; }
    @Override public boolean shareMMTimelineByIntent(Activity activity, Uri uri, String text) { return false; }
    @Override public void AuthWeibo(AuthWeiboListener l) { }
    @Override public AuthWeiboListener getAuthWeiboListener() { return null; }
    @Override public void unRegisterAuthWeiboListener() { }
    @Override public void AuthWeixin() { }
    @Override public void getWeiboUserPic(String uid, String accessToken, int size, GetWeiboUserPicListener l) { }
    @Override public void getWeixinUserPic(String code) { }
    @Override public void setWeixinUserPicListener(GetWeixinUserPicListener l) { }
    @Override public GetWeixinUserPicListener getWeixinUserPicListener() { return null; }
    @Override public void setContactShareListener(ContactShareListener l) { }
    @Override public ContactShareListener getContactShareListener() { return null; }
    @Override public void setGroupShareListener(GroupShareListener l) { }
    @Override public GroupShareListener getGroupShareListener() { return null; }
    @Override public void setShareTokenListener(ShareTokenListener l) { }
    @Override public ShareTokenListener getShareTokenListener() { return null; }
    @Override public void setTencentFilterListener(TencentFilterListener l) { }
    @Override public TencentFilterListener getTencentFilterListener() { return null; }
    @Override public void setQRCodeShareInterceptor(QRCodeShareInterceptor i) { }
    @Override public QRCodeShareInterceptor getQRCodeShareInterceptor() { return null; }
    @Override public void setShareSearchCodeListener(ShareSearchCodeListener l) { }
    @Override public ShareSearchCodeListener getShareSearchCodeListener() { return null; }
}
