/*
 * Checks that ShareDialog reports a failed share together with the picked channel when no share
 * service is registered in the mPaaS micro-application context. Robolectric runs it with the
 * framework's launcher application.
 */
package abc.m1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
 * The web pages' share sheet: without an mPaaS share service the share fails, and the page is told
 * so with the channel picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ShareDialogTest {

    @Test
    public void withoutAShareServiceTheShareFailsOnThePickedChannel() {
        // Registers null under the ShareService name, so the dialog finds no service to share
        // through.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .registerExtService(ShareService.class.getName(), null);
        final List<String> results = new ArrayList<>();
        ShareDialog sheet = new ShareDialog(Robolectric.buildActivity(Activity.class).create().get(), new ShareContent());
        // Records each result as share:channel, so a failed share on wechat appears as
        // false:wechat.
        sheet.setShareListener((share, channel) -> results.add(share + ":" + channel));
        sheet.share(8, "wechat");
        // Exactly one report arrives: a failure, with the channel name passed back unchanged.
        assertEquals("[false:wechat]", results.toString());
    }
}
