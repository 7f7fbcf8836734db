/*
 * Shares text and an optional image through the Weibo client SDK. share first validates the
 * content and the context; each rejection calls onException on the listener with code 4 and a
 * message. It then installs the SDK with a new AuthInfo, registers a WbShareHandler on the
 * Activity behind the context, builds the text, decodes the image bytes into the bitmap field, and
 * sendMessage packs everything into one WeiboMultiMessage. The bitmap stays in memory until the
 * next share or an explicit recycleBitmap call.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.fatbundle.api.R;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WeiboNativeApi {

    private WbShareHandler shareHandler;
    private AuthInfo authInfo;

    public static String appKey = "YOUR_WEIBO_APP_KEY";

    public static String redirectUrl = "https://redirect.example/";

    /**
     * 授权范围
     */
    public static String scope = "";

    private Bitmap bitmap;

    public final void share(Context context, ShareContent shareContent, ShareService.ShareActionListener listener) {
        if (!checkContent(shareContent, listener)) {
            return;
        }

        if (!checkContext(context, listener)) {
            return;
        }

        // checkContext has already confirmed that the context is a ContextWrapper and that its
        // base context is an Activity, so both casts hold.
        Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
        // 初始化微博 SDK
        WbSdk.install(context, authInfo = new AuthInfo(context, appKey, redirectUrl, scope));

        // 创建微博分享接口实例并注册到微博客户端
        shareHandler = new WbShareHandler(activity);

        shareHandler.registerApp();

        String content = shareContent.getContent();
        if (shareContent.getUrl() != null && content != null) {
            content += shareContent.getUrl();
        }

        // The previous bitmap is freed first. With no image bytes the field stays null, so a
        // text-only share carries no image. Bytes that fail to decode also give null.
        recycleBitmap();
        if (shareContent.getImage() != null) {
            final byte[] bytes = shareContent.getImage();
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        sendMessage(shareContent.getTitle(), content, shareContent.getUrl(), bitmap);
    }

    private static boolean checkContent(ShareContent shareContent, ShareService.ShareActionListener listener) {
        if (shareContent == null) {
            if (listener != null)
                listener.onException(4, new ShareException("微博分享异常，分享参数为空"));
            return false;
        }

        // Validation uses the same join as share. For example, a null content with a URL "x" stays
        // null and is rejected as empty, so a URL alone is not enough.
        String content = shareContent.getContent();
        if (shareContent.getUrl() != null && content != null) {
            content += shareContent.getUrl();
        }
        if (TextUtils.isEmpty(content)) {
            if (listener != null) {
                listener.onException(4, new ShareException("微博分享异常，分享内容为空"));
            }
            return false;
        }
        return true;
    }

    private static boolean checkContext(Context context, ShareService.ShareActionListener listener) {
        // The context must be a ContextWrapper whose base context is itself an Activity; otherwise
        // the listener gets code 4 and nothing is shared.
        if (!(context instanceof ContextWrapper)) {
            if (listener != null) {
                listener.onException(4, new ShareException("微博分享异常，类型非法，context不为ContextWrapper"));
            }
            return false;
        }

        if (!(((ContextWrapper) context).getBaseContext() instanceof Activity)) {
            if (listener != null) {
                listener.onException(4, new ShareException("微博分享异常，类型非法，context不为Activity"));
            }
            return false;
        }

        return true;
    }

    private void sendMessage(String title, String content, String URL, Bitmap bitmap) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        textObject.text = content;
        textObject.title = title;
        textObject.actionUrl = URL;
        weiboMultiMessage.textObject = textObject;

        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMultiMessage.imageObject = imageObject;
        }

        // Gives the handler the transparent layout resource as its progress view before sending.
        shareHandler.setProgressId(R.layout.activity_transparent);
        shareHandler.shareMessage(weiboMultiMessage, true);
    }

    /**
     * Public, so callers can free the decoded image once they no longer need it; it is also called
     * at the start of every share.
     */
    public final void recycleBitmap() {
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
