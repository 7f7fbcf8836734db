/*
 * Each public method only fixes the channel bit and calls share. share looks up the share service
 * anew on every call through the launcher's micro application context, then shares silently under
 * the business name.
 */
package abc.share;

import android.app.Activity;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

/**
 * Shares content to one channel through the mPaaS share service (ShareService.silentShare), whose
 * channel bits are: 16384 Alipay, 8 WeChat friends, 16 WeChat moments, 512 QQ, 256 QQ zone,
 * 4096 DingTalk, 4 Weibo. Without a share service nothing is shared.
 */
public class ShareHelper {

    /** Business name the shares are logged under. */
    private static final String BIZ = "metro";

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareToAlipay(Activity activity, ShareContent content) {
        share(content, 16384);
    }

    public void shareToWechat(Activity activity, ShareContent content) {
        share(content, 8);
    }

    public void shareToWechatTimeline(Activity activity, ShareContent content) {
        share(content, 16);
    }

    public void shareToQQ(Activity activity, ShareContent content) {
        share(content, 512);
    }

    public void shareToQzone(Activity activity, ShareContent content) {
        share(content, 256);
    }

    public void shareToDingDing(Activity activity, ShareContent content) {
        share(content, 4096);
    }

    public void shareToWeibo(Activity activity, ShareContent content) {
        share(content, 4);
    }

    private void share(ShareContent content, int channel) {
        // The service is looked up by its interface's class name. A null result means no share
        // service is registered.
        ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        // With no service, the share is skipped without telling the caller.
        if (shareService != null) {
            // Each call passes a single channel bit, so sharing to two channels takes two calls.
            shareService.silentShare(content, channel, BIZ);
        }
    }
}
