/*
 * Handles sharing to outside channels and logins to them, storing each channel's app keys in
 * static fields of the channel API classes and keeping the listeners that other share code reads
 * back through getters. silentShare is the main path: it logs a start behavior, then either
 * forwards the request from a lite process to the main process, or filters it, tags the URL, and
 * sends it to SMS or to the share selection app. onCreate must run first so the IPC handlers
 * exist. The main process replays forwarded shares and replies, and the lite process turns those
 * replies into listener calls.
 */
package com.alipay.mobile.framework.service.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.shareassist.DefaultAlipayCallbackActivity;
import com.alipay.android.shareassist.WeixinResponseHelper;
import com.alipay.android.shareassist.api.ContactApi;
import com.alipay.android.shareassist.api.DingDingApi;
import com.alipay.android.shareassist.api.LaiwangApi;
import com.alipay.android.shareassist.api.QQShareApi;
import com.alipay.android.shareassist.api.QZoneShare;
import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.android.shareassist.api.WeiboNativeApi;
import com.alipay.android.shareassist.api.WeixinApi;
import com.alipay.android.shareassist.misc.AsyncWeiboRunner;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.misc.WeiboParameters;
import com.alipay.android.shareassist.misc.WeixinApiRequest;
import com.alipay.android.shareassist.ui.WeiboAuthActivity;
import com.alipay.android.shareassist.utils.WeixinHelper;
import com.alipay.auth.AuthWeiboActivity;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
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
import com.alipay.mobile.framework.app.AppLoadException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.liteprocess.LiteProcessApi;
import com.alipay.mobile.liteprocess.ipc.IpcMsgClient;
import com.alipay.mobile.liteprocess.ipc.IpcMsgServer;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * State is a set of listener fields plus one cached DingDing API handle; the init methods write
 * static fields in other classes, not fields here.
 */
public class ShareServiceImpl extends ShareService {
    /**
     * Receives share completion and failure; in the main process RequestHandler replaces it for
     * each forwarded request, so any listener set earlier there is overwritten.
     */
    private ShareActionListener   shareActionListener             = null;
    private AuthWeiboListener     authWeiboListener               = null;
    private GetWeixinUserPicListener weixinUserPicListener        = null;
    private ContactShareListener  contactShareListener            = null;
    private TencentFilterListener tencentFilterListener           = null;
    private ShareTokenListener shareTokenListener = null;
    private GroupShareListener    groupShareListener              = null;
    /**
     * Rebuilt on every isDingDingSupported or isDingDingInstalled call; only the most recently
     * created handle is kept.
     */
    private IDDShareApi ddShareApi;

    /**
     * Reads the top activity from the launcher's micro application context; AuthWeibo, AuthWeixin
     * and the Weixin install check use it as their Android context.
     */
    private static Context getTopActivityContext() {
        Context topActivityContext = (Context) LauncherApplicationAgent.getInstance()
            .getMicroApplicationContext().getTopActivity().get();

        Log.i("ShareServiceImpl","TopActivity is:"+topActivityContext);

        return topActivityContext;
    }

    @Override
    public void AuthWeibo(AuthWeiboListener l) {
        // Stored even when the cached token is used, so getAuthWeiboListener returns it until
        // unRegisterAuthWeiboListener clears it.
        authWeiboListener = l;

        Oauth2AccessToken tok = new Oauth2AccessToken();

        SharedPreferences sp = getTopActivityContext().getSharedPreferences(
            "weibo_auth_setting", Context.MODE_PRIVATE);
        String token = null;
        String uid = null;
        // Missing keys fall back to empty strings and an expiry of 0, so a first run builds a
        // token with no access token.
        if (sp != null) {
            token = sp.getString("access_token", "");
            tok.setAccessToken(token);
            tok.setExpiresTime(sp.getLong("expires_in", 0));
            tok.setRefreshToken(sp.getString("refresh_token", ""));
            uid = sp.getString("uid", "");
            tok.setUid(uid);
        }

        // With a valid session the listener gets the stored uid and token at once and no activity
        // is started; a null listener makes this branch do nothing.
        if (tok.isSessionValid()) {
            if (l != null) {
                l.onSuccess(uid, token);
            }
        } else {
            // no valid stored token: start the Weibo auth activity
            getMicroApplicationContext().startActivity(
                getMicroApplicationContext().findTopRunningApp(),
                AuthWeiboActivity.class.getName());
        }
    }

    @Override
    public void AuthWeixin() {
        // Uses the static app id written by initWeixin, so initWeixin must run before this; the
        // app is registered before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getTopActivityContext(), WeixinApi.appId);
        api.registerApp(WeixinApi.appId);
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; no result is returned from this method, as sendReq only
        // hands the request to the Weixin client.
        req.scope = "snsapi_userinfo";
        req.state = "12345";
        api.sendReq(req);
    }

    @Override
    public AuthWeiboListener getAuthWeiboListener() {
        return authWeiboListener;
    }

    @Override
    public ContactShareListener getContactShareListener() {
        return contactShareListener;
    }

    @Override
    public GroupShareListener getGroupShareListener() {
        return groupShareListener;
    }

    @Override
    public ShareActionListener getShareActionListener() {
        return shareActionListener;
    }

    @Override
    public ShareTokenListener getShareTokenListener() {
        return shareTokenListener;
    }

    @Override
    public TencentFilterListener getTencentFilterListener() {
        return tencentFilterListener;
    }

    @Override
    public void getWeiboUserPic(String uid, String accessToken, final int size,
                                final GetWeiboUserPicListener l) {
        // With a null listener nobody could receive the result, so no request is sent.
        if (l == null) {
            return;
        }

        // Both values go into the users/show query; an empty one fails immediately on the caller's
        // thread without a network call.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(accessToken)) {
            l.onFail();
            return;
        }

        final WeiboParameters params = new WeiboParameters();
        params.add("uid", uid);
        params.add("access_token", accessToken);

        // AsyncWeiboRunner calls back the listener below; a failed request goes to onFailure, a
        // received body to onSuccess.
        AsyncWeiboRunner.request("https://api.weibo.com/2/users/show.json", params, "GET",
            new WeiboApi.RequestListener() {

                @Override
                public void onFailure(Exception e) {
                    l.onFail();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        Log.w("ShareServiceImpl", "Response: " + response);
                        JSONObject jo = new JSONObject(response);

                        // avatar_large is the default, so a size other than 1, 2 or 3 still yields
                        // the large avatar; for example size 3 reads avatar_hd while size 0 keeps
                        // avatar_large.
                        String userPicUrl = jo.getString("avatar_large");
                        switch (size) {
                            case 1:
                                userPicUrl = jo.getString("profile_image_url");
                                break;
                            case 2:
                                userPicUrl = jo.getString("avatar_large");
                                break;
                            case 3:
                                userPicUrl = jo.getString("avatar_hd");
                                break;
                        }

                        // An empty URL string fails here; an absent key never gets this far,
                        // because getString throws and the catch below calls onFail.
                        if (!TextUtils.isEmpty(userPicUrl)) {
                            l.onSuccess(userPicUrl);
                        } else {
                            l.onFail();
                            Log.w("ShareServiceImpl",
                                "Failed to receive access token");
                        }
                    } catch (Exception e) {
                        // Any parse or lookup error in the response ends in onFail.
                        l.onFail();
                    }
                }
            });
    }

    @Override
    public void getWeixinUserPic(String code) {
        // Captures whatever setWeixinUserPicListener last stored, so the listener must be set
        // before this call.
        new WeixinApiRequest(code, weixinUserPicListener).requestAccessToken();
    }

    @Override
    public GetWeixinUserPicListener getWeixinUserPicListener() {
        return weixinUserPicListener;
    }

    @Override
    public void initAlipayContact(String app) {
        // The same id is written into two static fields and so is shared by every user of those
        // classes.
        ContactApi.appId = app;
        DefaultAlipayCallbackActivity.appId = app;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The thread's looper serves whichever handler is registered below, so IPC messages are
        // handled off the main thread; the thread takes the ipcChannel value as its name.
        HandlerThread thread = new HandlerThread(ipcChannel);
        thread.start();

        try {
            // A lite process registers only the reply side and the main process only the request
            // side; a process that is neither registers nothing, and silentShare there shares
            // locally.
            if (LiteProcessApi.isLiteProcess()) {
                IpcMsgClient.registerRspBizHandler(ipcChannel,
                        new ResponseHandler(thread.getLooper()));
            } else if (LiteProcessApi.isMainProcess()) {
                IpcMsgServer.registerReqBizHandler(ipcChannel,
                        new RequestHandler(thread.getLooper()));
            }
        } catch (Throwable e) {
            // Registration errors are only logged, which leaves this process without IPC handling.
            LoggerFactory.getTraceLogger().info("share", Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onDestroy(Bundle savedInstanceState) {

    }

    @Override
    public void initDingDing(String appKey) {
        DingDingApi.appId = appKey;
    }

    @Override
    public boolean isDingDingSupported(Context context) {
        // DingDingApi.appId comes from initDingDing, so that should run before either DingDing
        // check.
        ddShareApi = DDShareApiFactory.createDDShareApi(context, DingDingApi.appId, true);
        return ddShareApi.isDDSupportAPI();
    }

    @Override
    public boolean isDingDingInstalled(Context context) {
        ddShareApi = DDShareApiFactory.createDDShareApi(context, DingDingApi.appId, true);
        return ddShareApi.isDDAppInstalled();
    }

    /**
     * Main-process side of the IPC: handles what 1 from a lite process and answers on the same
     * channel with what 2 for completion or what 3 for an exception.
     */
    final class RequestHandler extends Handler {
        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message message) {
            if (message.what == 1) {
                Bundle bundle = message.getData();
                final ShareContent content = (ShareContent) bundle.getSerializable("ShareContent");
                final int shareType = bundle.getInt("shareType");
                final String biz = bundle.getString("biz");
                final Messenger replyTo = message.replyTo;
                // Replaces the service-wide listener so the results of the share started below go
                // back to the requesting messenger, with arg1 carrying the channel and arg2 the
                // status code.
                setShareActionListener(new ShareActionListener() {
                    @Override
                    public final void onComplete(int channel) {
                        Message reply = Message.obtain();
                        reply.what = 2;
                        reply.arg1 = channel;
                        IpcMsgServer.reply(replyTo, ipcChannel, reply);
                    }

                    @Override
                    public final void onException(int channel, ShareException exception) {
                        Message reply = Message.obtain();
                        reply.what = 3;
                        reply.arg1 = channel;
                        reply.arg2 = exception.getStatusCode();
                        IpcMsgServer.reply(replyTo, ipcChannel, reply);
                    }
                });
                try {
                    // Runs in the main process, so silentShare does not forward again and goes on
                    // to the filters and the share app.
                    silentShare(content, shareType, biz);
                } catch (ShareException e) {
                    // A ShareException thrown synchronously, such as when the share app fails to
                    // start, is replied as what 3 with the requested share type as the channel.
                    LoggerFactory.getTraceLogger().info("share", Log.getStackTraceString(e));
                    Message reply = Message.obtain();
                    reply.what = 3;
                    reply.arg1 = shareType;
                    reply.arg2 = e.getStatusCode();
                    IpcMsgServer.reply(replyTo, ipcChannel, reply);
                }
            }
        }
    }

    /**
     * Lite-process side: turns replies into calls on this process's shareActionListener; with no
     * listener set, a reply is dropped, and other what values are ignored.
     */
    final class ResponseHandler extends Handler {
        public ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg) {
            if (msg.what == 2) {
                if (shareActionListener != null) {
                    shareActionListener.onComplete(msg.arg1);
                }
            } else if (msg.what == 3) {
                if (shareActionListener != null) {
                    int action = msg.arg1;
                    int state = msg.arg2;
                    // Only the status code crosses processes, so a new ShareException is built
                    // from it and carries no original message.
                    shareActionListener.onException(action, new ShareException(state));
                }
            }
        }
    }

    @Override
    public void initLaiwang(String initkey, String appName) {
        LaiwangApi.appName = appName;
        LaiwangApi.appKey = initkey;

    }

    @Override
    public void initQQ(String appId) {
        QQShareApi.appId = appId;
    }

    @Override
    public void initQZone(String appId) {
        QZoneShare.appId = appId;
    }

    /**
     * Key and callback address go to both the auth activity and the native API; only the activity
     * gets the secret.
     */
    @Override
    public void initWeiBo(String appKey, String appSecret, String cbAddress) {
        WeiboAuthActivity.appKey = appKey;
        WeiboAuthActivity.appSecret = appSecret;
        WeiboAuthActivity.redirectUrl = cbAddress;

        WeiboNativeApi.appKey = appKey;
        WeiboNativeApi.redirectUrl = cbAddress;
    }

    @Override
    public void initWeixin(String appId, String appSecret) {
        // The app id also goes into WeixinResponseHelper, so both places see the same id.
        WeixinApi.appId = appId;
        WeixinApi.appSecret = appSecret;

        WeixinResponseHelper.APP_ID = appId;
    }

    @Override
    public boolean isChannelClientInstalled(int channel) {

        // Only four channels are answered, all by the same Weixin install check; for example
        // channel 8, named "weixin" by getShareTypeName, returns isWXAppInstalled, while any other
        // channel throws ShareException instead of returning false.
        switch (channel) {
            case 8:
            case 16:
            case 32768:
            case 32769:

                boolean support = false;
                try {
                    IWXAPI api = WXAPIFactory.createWXAPI(getTopActivityContext(),
                        WeixinApi.appId);
                    api.registerApp(WeixinApi.appId);
                    support = api.isWXAppInstalled();
                    LoggerFactory.getTraceLogger().info("share","isWXAppInstalled = " + support);
                } catch (Throwable e) {
                    // Any failure while creating or querying the API is logged, and the method
                    // then reports the client as not installed.
                    LoggerFactory.getTraceLogger().error("share",e);
                }
                return support;

            default:
                throw new ShareException("not support shareType!");
        }
    }

    @Override
    public void setAppName(String appName) {
        ShareConstant.appName = appName;
    }

    @Override
    public void setContactShareListener(ContactShareListener listener) {
        contactShareListener = listener;
    }

    @Override
    public void setGroupShareListener(GroupShareListener listener) {
        groupShareListener = listener;
    }

    @Override
    public void setShareActionListener(ShareActionListener l) {
        shareActionListener = l;
    }

    @Override
    public void setShareTokenListener(ShareTokenListener l) {
        shareTokenListener = l;
    }

    @Override
    public void setQRCodeShareInterceptor(QRCodeShareInterceptor qrCodeShareInterceptor) {
    }

    @Override
    public QRCodeShareInterceptor getQRCodeShareInterceptor() {
        return null;
    }

    @Override
    public ShareSearchCodeListener getShareSearchCodeListener() {
        return null;
    }

    @Override
    public void setShareSearchCodeListener(ShareSearchCodeListener shareSearchCodeListener) {
    }

    @Override
    public void setTencentFilterListener(TencentFilterListener l) {
        tencentFilterListener = l;
    }

    @Override
    public void setWeixinUserPicListener(GetWeixinUserPicListener l) {
        weixinUserPicListener = l;
    }

    @Override
    public boolean shareMMFriendsByIntent(Activity activity, Uri uri, String text) {
        // A null activity returns false without creating a WeixinHelper.
        if (activity == null) {
            return false;
        }
        WeixinHelper helper = new WeixinHelper(activity);
        return helper.shareToFriends(uri, text);
    }

    @Override
    public boolean shareMMTimelineByIntent(Activity activity, Uri uri, String text) {
        if (activity == null) {
            return false;
        }
        WeixinHelper helper = new WeixinHelper(activity);
        return helper.shareToTimeline(uri, text);

    }

    /**
     * Serves as both the HandlerThread name and the IPC channel id on the client and server sides,
     * so both processes must use the same value.
     */
    private String ipcChannel = "share";

    @Override
    public void silentShare(ShareContent content, int channelType, String biz) {
        // Null content is logged and dropped before any behavior log or IPC.
        if (content == null) {
            LoggerFactory.getTraceLogger().error("share", "share content is null");
            return;
        }
        //trigger behavior
        Behavor behavor = new Behavor();
        // Param1 holds the readable channel name, for example 16 gives "weixinTimeline".
        behavor.setParam1(getShareTypeName(channelType));
        behavor.setParam2(content.getContentType());
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        behavor.setSeedID("Share_Start");
        LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

        try {
            // In a lite process the request is forwarded and this call returns; the outcome comes
            // back later through ResponseHandler to shareActionListener, not to this caller.
            if (LiteProcessApi.isLiteProcess()) {
                Message message = Message.obtain();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("ShareContent", content);
                bundle.putInt("shareType", channelType);
                bundle.putString("biz", biz);
                message.setData(bundle);
                IpcMsgClient.send(ipcChannel, message);
                return;
            }
        } catch (Throwable e) {
            // If the process check or the send throws, the share continues locally in this
            // process.
            LoggerFactory.getTraceLogger().info("share", Log.getStackTraceString(e));
        }

        // Either filter returning true ends the share quietly with no listener call; the token
        // filter is checked first.
        if (getShareTokenListener() != null && getShareTokenListener().isFilter(channelType, content, biz, null)) {
            return;
        }
        if (getTencentFilterListener() != null && getTencentFilterListener().isFilter(channelType, content)) {
            return;
        }

        try {
            // The cast unboxes the extra value, so a non-Boolean throws and is swallowed below,
            // leaving the URL unchanged. With url "page?id=1" and channel 8 the content is changed
            // in place to "page?id=1&sharetype=8"; channels 1024, 2048 and 2 keep the URL as it
            // is.
            if (content.getExtraInfo() != null && content.getExtraInfo().get("isAppendChannel") != null
                    && (boolean) content.getExtraInfo().get("isAppendChannel")) {
                String url = content.getUrl();
                if (!TextUtils.isEmpty(url) && channelType != 1024
                        && channelType != 2048
                        && channelType != 2) {
                    content.setUrl(url + "&sharetype=" + channelType);
                }
            }
        } catch (Exception e) {
           //ignore
        }

        // Checked as a bit, so any type with bit 2 set takes this path when extData is present;
        // for example 65535 & 2 = 2, so "all" with extData goes to SMS. Without a contact listener
        // the share simply ends.
        if ((channelType & 2) != 0 && !TextUtils.isEmpty(content.getExtData())) {
            if (contactShareListener != null) {
                contactShareListener.shareSMS(content);
            }
            return;
        }

        // Every other case starts app "10000012" with the type, biz and content under share_type,
        // biz and share_content; a load failure reaches the caller as a ShareException.
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", channelType);
        bundle.putString("biz", biz);
        bundle.putSerializable("share_content", content);
        try {
            getMicroApplicationContext().startApp("","10000012",bundle);
        } catch (AppLoadException e) {
            throw new ShareException("start share select fail");
        }
    }

    @Override
    public void unRegisterAuthWeiboListener() {
        // After this, getAuthWeiboListener returns null until AuthWeibo stores a new listener.
        authWeiboListener = null;
    }

    /**
     * Names channel codes for the behavior log; codes not listed, including combined bit values
     * other than 65535 such as 8|16 = 24, give "unknown".
     */
    private static String getShareTypeName(int shareType) {
        switch (shareType) {
            case 65535:
                return "all";
            case 1024:
            case 2048:
            case 16384:
                return "alp";
            case 4:
                return "weibo";
            case 8:
                return "weixin";
            case 16:
                return "weixinTimeline";
            case 2:
                return "sms";
            case 64:
                return "laiwang";
            case 128:
                return "laiwangimeline";
            case 8192:
                return "group";
            case 256:
                return "qqZone";
            case 512:
                return "qq";
            case 32:
                return "copyLink";
            case 4096:
                return "dingtalkSession";
            default:
                return "unknown";
        }
    }
}
