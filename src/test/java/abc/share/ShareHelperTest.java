/*
 * Registers a recording ShareService in the micro-application context and calls every share method
 * of ShareHelper on one image content. Each silentShare call adds "channel:type" to a list in call
 * order, so a single string fixes both the channel bit of each target and that every target shares
 * exactly once. A second test registers no service and expects sharing to return quietly.
 */
package abc.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.android.shareassist.RecordingShareService;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sharing an achievement: each target goes to the share service under its channel bit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ShareHelperTest {

    @Test
    public void eachTargetSharesOnItsChannel() {
        final List<String> shares = new ArrayList<>();
        // Overrides silentShare to record the channel number and content type instead of sharing.
        // The list order is the order of the calls.
        RecordingShareService service = new RecordingShareService() {
            @Override
            public void silentShare(ShareContent content, int channel, String biz) {
                shares.add(channel + ":" + content.getContentType());
            }
        };
        // The helper finds the service under the ShareService class name, so it is registered
        // under that key.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .registerExtService(ShareService.class.getName(), service);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = new ShareHelper(activity);
        ShareContent content = new ShareContent();
        content.setContentType("image");

        helper.shareToAlipay(activity, content);
        helper.shareToWechat(activity, content);
        helper.shareToWechatTimeline(activity, content);
        helper.shareToQQ(activity, content);
        helper.shareToQzone(activity, content);
        helper.shareToDingDing(activity, content);
        helper.shareToWeibo(activity, content);

        // In call order, Alipay goes out on 16384, WeChat on 8, the WeChat timeline on 16, QQ on
        // 512, Qzone on 256, DingDing on 4096 and Weibo on 4, each once with the content type
        // unchanged.
        assertEquals("[16384:image, 8:image, 16:image, 512:image, 256:image, 4096:image, 4:image]", shares.toString());
    }

    @Test
    public void withoutAShareServiceNothingHappens() {
        // Registering null under the ShareService name leaves the helper with no service, and
        // shareToWechat must return without throwing.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .registerExtService(ShareService.class.getName(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ShareHelper(activity).shareToWechat(activity, new ShareContent());
    }
}
