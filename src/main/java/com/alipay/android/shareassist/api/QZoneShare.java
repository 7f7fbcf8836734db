/*
 * Shares an image-and-text post to QQ Zone through the Tencent SDK, and reports the result through
 * CallBackUtils with code 256. share creates a Tencent instance and a QzoneShare and fills a
 * Bundle with the title, the summary, an optional target URL and a one-element image list. It then
 * calls doShare, which finds an Activity, records a behaviour event and calls shareToQzone on the
 * static Tencent instance. Unlike the QQ path, there is no install check, and any throwable raised
 * inside share is discarded without a log or callback. The context and qzoneShare fields are set
 * by share and read later by doShare and the listener.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 第三方分享(空间)
 *
 */
public class QZoneShare {

    public static String appId = "YOUR_QQ_APP_ID";
    /**
     * Created in share and released by the listener, while the share itself goes through the
     * static Tencent instance.
     */
    private QzoneShare qzoneShare = null;
    private Context context;

    public static Tencent tencent = null;

    /**
     * 分享
     */
    public final void share(Context context, ShareContent shareContent) {
        try {
            this.context = context;
            // Unlike the QQ path, no file provider authority is passed here.
            tencent = Tencent.createInstance(QZoneShare.appId, context);
            qzoneShare = new QzoneShare(this.context, tencent.getQQToken());
            final Bundle params = new Bundle();
            // The post type is always image-and-text, whatever the content type; the content type
            // is used only for the behaviour event.
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareContent.getTitle());
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareContent.getContent());
            // The local image URL is logged but never put into the Bundle.
            LoggerFactory.getTraceLogger().info("share", "6   "+ shareContent.getUrl() + "   " + shareContent.getImgUrl() + "   " + shareContent.getLocalImageUrl());
            // A null URL leaves the target unset; an empty string is still added.
            if (shareContent.getUrl() != null)
                params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareContent.getUrl());
            // The list always has exactly one entry: the image URL when it is non-empty, otherwise
            // a fixed default image address.
            if (shareContent.getImgUrl() != null && !shareContent.getImgUrl().isEmpty()) {
                final ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(shareContent.getImgUrl());
                params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
            } else {
                final ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add("https://images.example/share_default.png");
                params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
            }
            doShare(params, shareContent.getContentType());
        } catch (final Throwable e) {
        }
    }

    private void releaseShare() {
        if (qzoneShare != null) {
            qzoneShare.releaseResource();
            qzoneShare = null;
        }
    }

    /**
     * Uses the same Activity lookup as the QQ share: first the Activity wrapped by the stored
     * context, then the framework's top Activity. If neither is found, it only logs.
     */
    private void doShare(final Bundle params, final String contentType) {
        Activity topContent = null;
        if (context != null && context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                topContent = (Activity) baseContext;
            }
        }
        if (topContent == null) {
            topContent = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
        }
        if (topContent == null) {
            LoggerFactory.getTraceLogger().debug("share", "topContent == null");
            return;
        }

        final Behavor behavor = new Behavor();
        behavor.setParam1("qqZone");
        behavor.setParam2(contentType);
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        final Map<String, String> extParam = new HashMap<String, String>();
        behavor.setExtParam(extParam);
        try {
            // Each callback logs the event, reports with code 256 and releases the QzoneShare; an
            // error always maps to 1003 and a cancel to 1001.
            tencent.shareToQzone(topContent, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    behavor.setSeedID("Share_Success");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                    CallBackUtils.onShareSuccess(256);
                    releaseShare();
                }

                @Override
                public void onError(UiError uiError) {
                    behavor.setSeedID("Share_Failure");
                    extParam.put("errorCode", "1003");
                    extParam.put("errorMsg", "未知错误");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                    CallBackUtils.onShareError(256, 1003);
                    releaseShare();
                }

                @Override
                public void onCancel() {
                    behavor.setSeedID("Share_Failure");
                    extParam.put("errorCode", "1001");
                    extParam.put("errorMsg", "用户取消");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                    CallBackUtils.onShareError(256, 1001);
                    releaseShare();
                }
            });
        } catch (final Throwable e) {
            // A thrown exception is logged as an error and as a failure event, but no
            // CallBackUtils call follows.
            behavor.setSeedID("Share_Failure");
            extParam.put("errorCode", "1003");
            extParam.put("errorMsg", "未知错误");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
            LoggerFactory.getTraceLogger().error("qqzone", e);
        }
    }
}
