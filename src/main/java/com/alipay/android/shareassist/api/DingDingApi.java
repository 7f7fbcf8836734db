/*
 * Sends a share request built from a ShareContent through the IDDShareApi made by
 * DDShareApiFactory. share() rejects a null context or content and stores the context, listener
 * and action id in fields. It then checks the installed and API-support flags and picks one helper
 * by content type, compared ignoring case. Each helper builds a DDMediaMessage around one message
 * object, wraps it in a SendMessageToDD.Req and calls api.sendReq. Every outcome after the first
 * null check is recorded as a Share_Success or Share_Failure behaviour event, but the listener is
 * only called for the two client checks.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.fatbundle.api.R;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDZhiFuBaoMesseage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DingDingApi {
    private IDDShareApi api;
    public static final String TAG = "DingDingApi";
    /**
     * Read on each share() call when the API is created, so a change takes effect on the next
     * share.
     */
    public static String appId = "YOUR_DINGTALK_APP_ID";

    private ShareService.ShareActionListener listener;
    private int actionId;
    /**
     * Set by share() and used only by shareImageLocal for its toast, so that helper depends on
     * share() having set it.
     */
    Context context;

    public DingDingApi() {
    }

    public final void share(Context context, ShareContent shareParams, ShareService.ShareActionListener listener,
                            int actionId) {
        // Returns without logging a behaviour event or calling the listener, so the caller gets no
        // callback for null input.
        if (context == null || shareParams == null) {
            LoggerFactory.getTraceLogger().debug("share", "context == null || shareContent == null");
            return;
        }
        String type = shareParams.getContentType();
        Behavor behavor = new Behavor();
        behavor.setParam1("dingtalkSession");
        // The event labels a null type as "text", but a null type is still rejected further down.
        behavor.setParam2(type == null ? "text" : type);
        behavor.setBehaviourPro(BizType.SHARE.getDesc());

        Map<String, String> extParam = new HashMap<String, String>();
        behavor.setExtParam(extParam);
        // Everything after this runs inside the try, so an exception from the factory, the checks
        // or a helper is logged as failure code 1003, and the listener is not called.
        try {
            this.context = context;
            this.listener = listener;
            this.actionId = actionId;
            api = DDShareApiFactory.createDDShareApi(context, appId, true);
            boolean isInstalled = api.isDDAppInstalled();
            LoggerFactory.getTraceLogger().info(TAG, "ding ding app installed ?= " + isInstalled);
            if (!isInstalled) {
                // This toast is shown on every not-installed result, with no check on the share
                // content.
                Toast.makeText(context, R.string.dingding_not_install, Toast.LENGTH_SHORT).show();
                behavor.setSeedID("Share_Failure");
                extParam.put("errorCode", "40501");
                extParam.put("errorMsg", "钉钉未安装");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

                if (this.listener != null) {
                    this.listener.onException(this.actionId,
                            new ShareException(context.getResources().getString(R.string.share_uninstall), 40501));
                }
                LoggerFactory.getTraceLogger().debug("share", "dingding not install");
                return;
            }
            boolean supportDD = api.isDDSupportAPI();
            LoggerFactory.getTraceLogger().info(TAG, "ding ding version supported ?= " + supportDD);
            if (!supportDD) {
                behavor.setSeedID("Share_Failure");
                extParam.put("errorCode", "40501");
                extParam.put("errorMsg", "钉钉版本过低");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

                Toast.makeText(context, R.string.dingding_not_support_api, Toast.LENGTH_SHORT).show();
                if (this.listener != null) {
                    this.listener.onException(this.actionId, new ShareException());
                }
                LoggerFactory.getTraceLogger().debug("share", "dingding not support");
                return;
            }
            // A null type is recorded as a failure with code 1003, but the listener gets no
            // callback.
            if (type == null) {
                behavor.setSeedID("Share_Failure");
                extParam.put("errorCode", "1003");
                extParam.put("errorMsg", "ContentType 为空");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                return;
            }
            // Types are compared ignoring case, so "URL" reaches shareWebpage; a type that matches
            // no branch sends nothing but still reaches the success event.
            if (type.equalsIgnoreCase("text")) {
                shareText(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share text");
            } else if (type.equalsIgnoreCase("url")) {
                shareWebpage(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share url");
            } else if (type.equalsIgnoreCase("image_byte")) {
                shareImageBytes(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share image_byte");
            } else if (type.equalsIgnoreCase("image_url")) {
                shareImageUrl(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share image_url");
            } else if (type.equalsIgnoreCase("image_local")) {
                shareImageLocal(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share image_local");
            } else if (type.equalsIgnoreCase("contact")) {
                shareContact(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share contact");
            }
            // Logged after any helper returns, including one that stopped early on a missing
            // field, so Share_Success means no exception was thrown, not that a request was sent.
            behavor.setSeedID("Share_Success");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
        } catch (Exception e) {
            behavor.setSeedID("Share_Failure");
            extParam.put("errorCode", "1003");
            extParam.put("errorMsg", "未知错误");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

            LoggerFactory.getTraceLogger().error(TAG, "share fsiled : " + e.toString());
        }
    }

    //分享文本
    private void shareText(ShareContent shareParams) {
        String content = shareParams.getContent();
        // Only null content stops the send; an empty string is still sent.
        if (content == null) {
            LoggerFactory.getTraceLogger().debug("share", "text == null");
            return;
        }
        DDTextMessage textObject = new DDTextMessage();
        textObject.mText = content;

        DDMediaMessage message = new DDMediaMessage();
        message.mMediaObject = textObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = message;
        api.sendReq(req);
    }

    //分享网页
    private void shareWebpage(ShareContent shareParams) {
        String url = shareParams.getUrl();
        if (url == null) {
            LoggerFactory.getTraceLogger().debug("share", "url == null");
            return;
        }
        DDWebpageMessage webpage = new DDWebpageMessage();
        webpage.mUrl = url;

        DDMediaMessage message = new DDMediaMessage();
        message.mMediaObject = webpage;
        String title = shareParams.getTitle();
        // A null title and null content become empty strings before they go on the message.
        message.mTitle = title == null ? "" : title;
        String content = shareParams.getContent();
        message.mContent = content == null ? "" : content;
        message.mThumbUrl = shareParams.getImgUrl();
        // The image URL takes priority as the thumbnail. The bytes are decoded only when that URL
        // is null or empty, and bytes that fail to decode hand setThumbImage a null bitmap.
        if (TextUtils.isEmpty(message.mThumbUrl)) {
            byte[] thumbData = shareParams.getImage();
            if (thumbData != null) {
                message.setThumbImage(BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length));
            }
        }

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = message;
        api.sendReq(req);
    }

    //分享二进制图片
    private void shareImageBytes(ShareContent shareParams) {
        byte[] imgData = shareParams.getImage();
        // Null image bytes send nothing; bytes that do not decode give a null bitmap, which is
        // passed to DDImageMessage as is.
        if (imgData == null) {
            LoggerFactory.getTraceLogger().debug("share", "img == null");
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        DDImageMessage imageObject = new DDImageMessage(bitmap);
        if (bitmap != null) {
            bitmap.recycle();
        }

        DDMediaMessage message = new DDMediaMessage();
        message.mMediaObject = imageObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = message;
        api.sendReq(req);
    }

    //分享网络图片
    private void shareImageUrl(ShareContent shareParams) {
        String url = shareParams.getImgUrl();
        // Only a null URL stops the send; the URL is not otherwise checked here.
        if (url == null) {
            LoggerFactory.getTraceLogger().debug("share", "imgUrl == null");
            return;
        }
        DDImageMessage imageObject = new DDImageMessage();
        imageObject.mImageUrl = url;

        DDMediaMessage message = new DDMediaMessage();
        message.mMediaObject = imageObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = message;
        api.sendReq(req);
    }

    //分享本地图片
    private void shareImageLocal(ShareContent shareParams) {
        String path = shareParams.getLocalImageUrl();
        if (path == null) {
            LoggerFactory.getTraceLogger().debug("share", "path == null");
            return;
        }
        // A path to a missing file shows that path in a long toast and returns without sending or
        // notifying the listener.
        if (!(new File(path).exists())) {
            Toast.makeText(context, "no pic path = " + path, Toast.LENGTH_LONG).show();
            LoggerFactory.getTraceLogger().debug("share", "no pic path = " + path);
            return;
        }
        DDImageMessage imageObject = new DDImageMessage();
        imageObject.mImagePath = path;

        DDMediaMessage message = new DDMediaMessage();
        message.mMediaObject = imageObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = message;
        api.sendReq(req);
    }

    //分享链接到联系人
    private void shareContact(ShareContent contentParam) {
        // Unlike shareWebpage, the URL is not checked for null and the image bytes are the only
        // thumbnail source; a null title and null content still become empty strings.
        String url = contentParam.getUrl();

        DDZhiFuBaoMesseage webpage = new DDZhiFuBaoMesseage();
        webpage.mUrl = url;

        DDMediaMessage message = new DDMediaMessage();
        message.mMediaObject = webpage;
        String title = contentParam.getTitle();
        message.mTitle = title == null ? "" : title;
        String content = contentParam.getContent();
        message.mContent = content == null ? "" : content;
        byte[] thumbData = contentParam.getImage();
        if (thumbData != null) {
            message.setThumbImage(BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length));
        }

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = message;
        api.sendReq(req);

    }
}
