/*
 * Sends share content to the WeChat app through its open SDK. share stores the listener and action
 * id, then shareWithWeixin registers the app and stops early with a toast (when ShareIsNeedToast
 * allows it) and a listener exception if the client is missing or reports too low an API level.
 * Otherwise it settles the image first: bytes already present are dispatched at once, an image URL
 * is loaded and compressed asynchronously before dispatching, and neither leads to a plain text
 * message. dispatchShare fills in a default thumbnail when no bytes exist, then picks an image,
 * mini-program or webpage message by content type, each sent as a SendMessageToWX.Req.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.framework.service.common.ImageLoaderListener;
import com.alipay.mobile.framework.service.common.ImageLoaderService;
import com.alipay.mobile.share.fatbundle.api.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class WeixinApi
{
    // 微信 AppId
    public static String appId = "";
    /**
     * Mutable statics shared by every instance; appId is passed to both createWXAPI and
     * registerApp on each share, so it must be set before the first share.
     */
    public static String appSecret = "";
    /**
     * Content-type values matched by dispatchShare; the image value is checked first, and any
     * other value falls through to a webpage message.
     */
    public static String imageContentType = "image";
    public static String miniProgramContentType = "miniprogram";
    /**
     * Keys that shareMiniProgram reads from the content's extra-info map.
     */
    public static String userNameKey = "userName";
    public static String pathKey = "path";
    /**
     * Set by share just before each send and read only in the failure paths, so a later share on
     * the same instance replaces the listener and id of an earlier one.
     */
    private ShareService.ShareActionListener shareListener;
    private int actionId;

    /**
     * 没有图片时补上默认图标，再按内容类型分享
     */
    private static void dispatchShare(Context context, IWXAPI wxapi, ShareContent shareContent, boolean isTimeline)
    {

        // Fallback order: an extra-info "default_icon" is used only when it really is a byte[];
        // anything else, or no map, falls back to the bundled drawable. So every message built
        // below has image bytes.
        if(shareContent.getImage() == null)
        {
            if(shareContent.getExtraInfo() != null && shareContent.getExtraInfo().containsKey("default_icon") && shareContent.getExtraInfo().get("default_icon") instanceof byte[])
                shareContent.setImage((byte[])shareContent.getExtraInfo().get("default_icon"));
            else
                shareContent.setImage(defaultIconBytes(context));
        }
        String contentType = shareContent.getContentType();
        // A null or empty content type fails the first test and does not equal the mini-program
        // value, so it ends up as a webpage message.
        if(!TextUtils.isEmpty(contentType) && imageContentType.equals(contentType))
            shareImage(wxapi, shareContent, isTimeline);
        else
            if(miniProgramContentType.equals(contentType))
                shareMiniProgram(wxapi, shareContent);
            else
                shareWebpage(wxapi, shareContent, isTimeline);
    }

    /**
     * 生成一个文本消息并分享
     */
    private static void shareText(IWXAPI wxApi, ShareContent shareContent, boolean isTimeline)
    {
        WXTextObject textObj = new WXTextObject();
        // The same content string is both the text payload and the message description.
        textObj.text = shareContent.getContent();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = shareContent.getContent();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type prefix followed by the current millisecond clock value,
        // so two requests of one type in the same millisecond get equal ids.
        req.transaction = buildTransaction("text");
        req.message = msg;
        // The timeline scene posts publicly; otherwise the message goes to a chat session chosen
        // in the client.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * The listener may be null; failures are then only shown by toast, if at all.
     */
    public final void share(Context context, ShareContent shareContent, boolean isTimeline, ShareService.ShareActionListener shareActionlistener, int actionId)
    {
        this.actionId = actionId;
        shareListener = shareActionlistener;
        shareWithWeixin(context, shareContent, isTimeline);
    }

    private void shareWithWeixin(final Context context, final ShareContent shareContent, final boolean isTimeline)
    {
        // A new API object is created and registered with the static appId on every share.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        wxapi.registerApp(appId);
        // 判断微信是否安装
        if(!wxapi.isWXAppInstalled())
        {
            if(ShareIsNeedToast.isNeedToast(shareContent))
                Toast.makeText(context, R.string.weixin_not_install, Toast.LENGTH_SHORT).show();
            // A missing client reports error code 40501 with the localized message and returns
            // before any request is built.
            if(shareListener != null)
                shareListener.onException(actionId, new ShareException(context.getResources().getString(R.string.share_uninstall), 40501));
            return;
        }
        // 判断微信版本是否支持所需的 API
        int wxSdkVersion = wxapi.getWXAppSupportAPI();
        // The client's reported API level is compared to a fixed minimum; a lower level gets a
        // ShareException with no message.
        if(wxSdkVersion < 0x21010001)
        {
            if(ShareIsNeedToast.isNeedToast(shareContent))
                Toast.makeText(context, R.string.weixin_not_support_api, Toast.LENGTH_SHORT).show();
            if(shareListener != null)
                shareListener.onException(actionId, new ShareException());
            return;
        }
        byte imageDate[] = shareContent.getImage();
        String imageUrl = shareContent.getImgUrl();
        // Three cases: bytes present dispatch immediately; no bytes but a URL load asynchronously
        // and dispatch from the loader callback; neither sends text through shareText, which skips
        // dispatchShare and so adds no default icon.
        if(imageDate == null)
            if(!TextUtils.isEmpty(imageUrl))
                try
                {

                    // If finding the service or starting the load throws, the exception is
                    // swallowed, no message is sent and the listener is not called.
                    ImageLoaderService imageLoaderService = (ImageLoaderService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ImageLoaderService.class.getName());
                    imageLoaderService.startLoad("BANK_ICON", null, imageUrl, new ImageLoaderListener()
                    {
                        public final void onPreLoad(String s)
                        {
                        }

                        public final void onPostLoad(String s, Bitmap bitmap)
                        {
                            if(bitmap != null)
                            {
                                // Size is the decoded in-memory size, not the file size: a 300×300
                                // ARGB_8888 bitmap gives 1,200 row bytes × 300 = 360,000.
                                int maxSize = bitmap.getRowBytes() * bitmap.getHeight();
                                // Bitmaps of 2,097,152 bytes or more are not compressed, so the
                                // image stays null and dispatchShare substitutes the default icon.
                                if(maxSize < 0x200000)
                                {
                                    int quality = 100;
                                    // Over 262,144 bytes drops JPEG quality to 33; the
                                    // 360,000-byte example above takes this path.
                                    if(maxSize > 262144)
                                        quality = 33;
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, baos);
                                    byte result[] = baos.toByteArray();
                                    LoggerFactory.getTraceLogger().info("WeixinApi", (new StringBuilder("size=")).append(result.length / 1024).toString());
                                    // The JPEG is kept only if under 32,768 bytes; a larger result
                                    // is discarded and the default icon is used instead. The log
                                    // above prints the size in whole KiB.
                                    if(result.length < 32768)
                                        shareContent.setImage(baos.toByteArray());
                                }
                            }
                            // Sharing continues whether or not a usable image came out, so a null
                            // or oversized bitmap still sends a message.
                            dispatchShare(context, wxapi, shareContent, isTimeline);
                        }

                        public final void onFailed(String s, int i, String s1)
                        {
                            // A failed load still shares, with the default icon.
                            dispatchShare(context, wxapi, shareContent, isTimeline);
                        }

                        public final void onProgressUpdate(String s, double progress)
                        {
                        }

                        // A cancelled load never calls dispatchShare, so nothing is sent and the
                        // listener is not told.
                        public final void onCancelled(String s)
                        {
                        }
                    }, -1, -1);
                }
                catch(Exception exception) { }
            else
                shareText(wxapi, shareContent, isTimeline);
        else
            dispatchShare(context, wxapi, shareContent, isTimeline);
    }

    /**
     * 生成一个网页消息并分享
     */
    private static void shareWebpage(IWXAPI wxApi, ShareContent shareContent, boolean isTimeline)
    {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareContent.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        // The thumbnail is the image bytes, which dispatchShare has guaranteed are non-null.
        msg.thumbData = shareContent.getImage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 分享小程序，只发给会话
     */
    private static void shareMiniProgram(IWXAPI wxApi, ShareContent shareContent)
    {

        Map mp = shareContent.getExtraInfo();
        // Without an extra-info map the share ends silently: no request is sent and no listener
        // call is made.
        if(mp == null)
            return;
        // Values under these keys are cast to String; a value of another type throws
        // ClassCastException.
        String userName = (String)mp.get(userNameKey);
        String path = (String)mp.get(pathKey);
        String title = shareContent.getTitle();
        String webpageUrl = shareContent.getUrl();
        String description = shareContent.getContent();
        byte thumbData[] = shareContent.getImage();
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webpageUrl;
        miniProgram.miniprogramType = 0;
        miniProgram.userName = userName;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Mini-programs always go to a chat session; this method is not given the timeline flag.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 生成一个图片消息并分享
     */
    private static void shareImage(IWXAPI wxApi, ShareContent shareContent, boolean isTimeline)
    {
        WXImageObject imgObj = new WXImageObject();
        // Both the raw bytes and the image URL are set on the image object.
        imgObj.imageData = shareContent.getImage();
        imgObj.imagePath = shareContent.getImgUrl();
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        Map mp = shareContent.getExtraInfo();
        if(mp != null)
        {
            // The thumbnail comes only from the extra-info "thumbData" entry; a value that is not
            // a byte[] fails the cast, the exception is swallowed, and the message has no
            // thumbnail.
            Object o = mp.get("thumbData");
            if(o != null)
                try
                {
                    msg.thumbData = (byte[])o;
                }
                catch(Exception exception) { }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private static byte[] defaultIconBytes(Context context)
    {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.def_share_icon);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    private static String buildTransaction(String type)
    {
        // For example, "webpage" followed by the millisecond count gives the id used for a webpage
        // share.
        return type + System.currentTimeMillis();
    }
}
