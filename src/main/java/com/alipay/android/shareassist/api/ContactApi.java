/*
 * Sends a share request built from a ShareContent through the IAPApi client made by APAPIFactory,
 * for scene 0 or 1. share() stores the listener and action id in fields and runs its checks in a
 * fixed order. It records a Share_Failure or Share_Success behaviour event and, on success, hands
 * off to dispatch(), which picks shareWebPage, shareStock or shareImage by content type. Each
 * helper fills an APMediaMessage, wraps it in a SendMessageToZFB.Req with a timestamped
 * transaction string and the scene, and passes it to api.a(req), so the helpers rely on share()
 * having set api first.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.fatbundle.api.R;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APStockObject;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import java.util.HashMap;
import java.util.Map;

public class ContactApi {

    /**
     * Passed to APAPIFactory on each share() call, so whatever value it holds when share() runs is
     * the one used.
     */
    public static String appId = "";

    /**
     * These three fields are overwritten at the start of every share() call and read later by the
     * send helpers, so one shared instance only holds the latest call's values.
     */
    private IAPApi api;
    private int actionId;
    private ShareService.ShareActionListener listener;

    public ContactApi() {
    }

    /**
     * 联系人分享入口
     */
    public final void share(Context context, ShareContent shareParams, ShareService.ShareActionListener listener,
                            int actionId, int scene) {
        this.actionId = actionId;
        this.listener = listener;
        this.api = APAPIFactory.a(context, appId);
        boolean isZFBInstalled = api.a();
        Map<String, String> extParam = new HashMap<String, String>();
        // The type defaults to "text" when shareParams or its content type is null; this only
        // labels the behaviour event, and dispatch() has no branch for "text".
        String type = "text";
        if (shareParams != null && shareParams.getContentType() != null) {
            type = shareParams.getContentType();
        }
        Behavor seedID = new Behavor();
        seedID.setParam1("alp");
        seedID.setParam2(type);
        seedID.setBehaviourPro(BizType.SHARE.getDesc());
        // extParam is attached by reference, so the error code and message put into it later in a
        // failure branch still appear in the logged event.
        seedID.setExtParam(extParam);

        LoggerFactory.getTraceLogger().info("share", "isZFBInstalled = " + isZFBInstalled);
        // The checks stop at the first failure, which logs, notifies the listener and returns. A
        // null shareParams that also fails this first check is therefore reported with code 40501,
        // not 1003.
        if (!isZFBInstalled) {
            if (ShareIsNeedToast.isNeedToast(shareParams)) {
                Toast.makeText(context, "分享失败，请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
            }
            seedID.setSeedID("Share_Failure");
            extParam.put("errorCode", "40501");
            extParam.put("errorMsg", "支付宝客户端未安装");
            LoggerFactory.getMpaasLogger().behavior(seedID, BizType.SHARE, null);

            if (listener != null) {
                // Only this failure gives the ShareException a resource message and code 40501;
                // the later failures use the no-argument constructor.
                listener.onException(this.actionId,
                        new ShareException(context.getResources().getString(R.string.share_uninstall), 40501));
            }
            return;
        }

        boolean isZFBSupportApi = api.b();
        LoggerFactory.getTraceLogger().info("share", "isZFBSupportApi = " + isZFBSupportApi);
        // Applies only when scene is 0; scene 1 uses the next check instead, and any other scene
        // value skips both.
        if (scene == 0 && !isZFBSupportApi) {
            if (ShareIsNeedToast.isNeedToast(shareParams)) {
                Toast.makeText(context, "分享失败，支付宝客户端版本过低", Toast.LENGTH_SHORT).show();
            }
            seedID.setSeedID("Share_Failure");
            extParam.put("errorCode", "40501");
            extParam.put("errorMsg", "支付宝客户端版本过低");
            LoggerFactory.getMpaasLogger().behavior(seedID, BizType.SHARE, null);

            if (listener != null) {
                listener.onException(this.actionId, new ShareException());
            }
            return;
        }

        // True only when api.a() is true and api.c() is at least 84; a value of 83, for example,
        // makes a scene-1 share stop here.
        boolean isZFBSupportLife = api.a() && api.c() >= 84 ? true : false;
        LoggerFactory.getTraceLogger().info("share", "isZFBSupportLife = " + isZFBSupportLife);
        if (scene == 1 && !isZFBSupportLife) {
            if (ShareIsNeedToast.isNeedToast(shareParams)) {
                Toast.makeText(context, "分享失败，支付宝客户端版本过低", Toast.LENGTH_SHORT).show();
            }
            seedID.setSeedID("Share_Failure");
            extParam.put("errorCode", "40501");
            extParam.put("errorMsg", "支付宝客户端版本过低");
            LoggerFactory.getMpaasLogger().behavior(seedID, BizType.SHARE, null);

            if (listener != null) {
                listener.onException(this.actionId, new ShareException());
            }
            return;
        }

        // A null shareParams is checked only after the client checks, so it reaches this branch
        // only when they all pass.
        if (shareParams == null) {
            LoggerFactory.getTraceLogger().info("share", "shareParams == null");
            seedID.setSeedID("Share_Failure");
            extParam.put("errorCode", "1003");
            extParam.put("errorMsg", "分享参数为空");
            LoggerFactory.getMpaasLogger().behavior(seedID, BizType.SHARE, null);

            if (listener != null) {
                listener.onException(this.actionId, new ShareException());
            }
            return;
        }

        // Success is logged before dispatch runs, so it is recorded even when dispatch sends
        // nothing, as for a null or unrecognised content type.
        seedID.setSeedID("Share_Success");
        LoggerFactory.getMpaasLogger().behavior(seedID, BizType.SHARE, null);
        dispatch(shareParams, scene);
    }

    /**
     * Appends the current millisecond time to the type; "stock" at time 12345 gives "stock12345",
     * and two calls in the same millisecond give the same string.
     */
    private static String buildTransaction(final String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * Types are matched case-sensitively; "image" and "image_byte" both go to shareImage, and any
     * other value sends nothing.
     */
    private void dispatch(ShareContent shareParams, int scene) {
        if (shareParams.getContentType() == null) {
            LoggerFactory.getTraceLogger().debug("share", "ContentType() == null");
            return;
        }
        if (shareParams.getContentType().equals("url")) {
            shareWebPage(shareParams, scene);
            LoggerFactory.getTraceLogger().debug("share", "share url");
        } else if (shareParams.getContentType().equals("stock")) {
            shareStock(shareParams, scene);
            LoggerFactory.getTraceLogger().debug("share", "share stock");
        } else if (shareParams.getContentType().equals("image")
                || shareParams.getContentType().equals("image_byte")) {
            shareImage(shareParams, scene);
            LoggerFactory.getTraceLogger().debug("share", "share image");
        }
    }

    /**
     * 图片分享
     */
    private void shareImage(ShareContent shareParams, int scene) {
        // With no image bytes, imageObj stays null and the request is still sent. Bytes that do
        // not decode give a null bitmap, which is passed to APImageObject as is.
        byte[] img = shareParams.getImage();
        APImageObject imageObj = null;
        if (img != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
            imageObj = new APImageObject(bitmap);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.f = imageObj;

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.b = mediaMessage;
        req.a = buildTransaction("image");
        // Scenes 1 and 0 are copied to req.c; any other scene leaves req.c at its default, as in
        // the other helpers.
        if (scene == 1) {
            req.c = 1;
        } else if (scene == 0) {
            req.c = 0;
        }

        api.a(req);
    }

    /**
     * 分享网页
     */
    private void shareWebPage(ShareContent shareParams, int scene) {
        APWebPageObject url = new APWebPageObject();
        // Fields are copied without null checks, so a missing URL, title, content, icon URL or
        // image is passed on as null.
        url.a = shareParams.getUrl();

        APMediaMessage msg = new APMediaMessage();
        msg.b = shareParams.getTitle();
        msg.c = shareParams.getContent();
        msg.f = url;
        msg.e = shareParams.getIconUrl();
        msg.d = shareParams.getImage();

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.b = msg;
        req.a = buildTransaction("webpage");
        if (scene == 1) {
            req.c = 1;
        } else if (scene == 0) {
            req.c = 0;
        }
        api.a(req);
    }

    /**
     * 股票分享
     * String stockName; //股票名字
     * String stockCode; //股票代码
     * String stockPrice; //股票当前价格
     * String stockPriceChange; //股票价格涨跌额
     * String stockPriceChangeRatio;
     * int status;
     */
    private void shareStock(ShareContent shareParams, int scene) {
        HashMap<String, Object> info = shareParams.getExtraInfo();
        // Without an extra-info map nothing is sent, and the listener is not told.
        if (info == null) {
            LoggerFactory.getTraceLogger().debug("share", "info == null");
            return;
        }

        // Each key is copied only when present; a value of the wrong type makes its cast throw,
        // which the catch below logs, and no request is sent.
        try {
            APStockObject stockObj = new APStockObject();
            if (info.get("stockName") != null) {
                stockObj.a = (String) info.get("stockName");
            }
            if (info.get("stockCode") != null) {
                stockObj.b = (String) info.get("stockCode");
            }
            if (info.get("stockPrice") != null) {
                stockObj.c = (String) info.get("stockPrice");
            }
            if (info.get("stockPriceChange") != null) {
                stockObj.d = (String) info.get("stockPriceChange");
            }
            if (info.get("stockPriceChangeRatio") != null) {
                stockObj.e = (String) info.get("stockPriceChangeRatio");
            }
            if (info.get("status") != null) {
                stockObj.h = (Integer) info.get("status");
            }
            // The share URL is set whatever the extra-info map holds.
            stockObj.f = shareParams.getUrl();

            APMediaMessage msg = new APMediaMessage();
            msg.f = stockObj;
            msg.e = shareParams.getIconUrl();
            msg.d = shareParams.getImage();

            SendMessageToZFB.Req req = new SendMessageToZFB.Req();
            req.b = msg;
            req.a = buildTransaction("stock");
            if (scene == 1) {
                req.c = 1;
            } else if (scene == 0) {
                req.c = 0;
            }

            api.a(req);
        } catch (Exception e) {
            // The error only goes to the trace log; the listener is not notified, and share() has
            // already logged success.
            LoggerFactory.getTraceLogger().error("share", e.toString());
        }
    }
}
