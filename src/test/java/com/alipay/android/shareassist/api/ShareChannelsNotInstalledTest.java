/*
 * Drives each channel API under Robolectric, where none of the target apps is installed, and reads
 * its report from the shared recorder. Most APIs take the listener and their channel bit as
 * arguments. QQ takes neither and reports through the ShareService it looks up, so register runs
 * in setup for every test.
 */
package com.alipay.android.shareassist.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alipay.android.shareassist.RecordingShareService;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.fatbundle.api.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Without the target app on the phone, each channel reports "not installed" (40501) on the share
 * listener under its own channel bit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ShareChannelsNotInstalledTest {
    private Application app;
    private RecordingShareService service;
    private ShareContent content;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = RecordingShareService.register();
        content = new ShareContent();
        content.setContentType("url");
        content.setTitle("Line 2 is back to normal");
        content.setUrl("https://share.example/notice");
    }

    @Test
    public void alipayDingTalkAndWeChatReportTheirOwnChannel() {
        ShareService.ShareActionListener listener = service.getShareActionListener();
        // The expected message is read from the same string resource the APIs use, so the test
        // does not depend on its wording.
        String uninstalled = app.getString(R.string.share_uninstall);

        // Called one after another, so the list order matches call order; all three report status
        // 40501.
        new ContactApi().share(app, content, listener, 16384, 0);
        new DingDingApi().share(app, content, listener, 4096);
        new WeixinApi().share(app, content, false, listener, 8);

        assertEquals(Arrays.asList(
                "exception:16384:40501:" + uninstalled,
                "exception:4096:40501:" + uninstalled,
                "exception:8:40501:" + uninstalled), service.outcomes);
    }

    @Test
    public void qqReportsThroughTheShareServiceOnChannel512() {
        // Unlike the others, QQ's report carries an empty message after the status.
        new QQShareApi().share(app, content);
        assertEquals(Arrays.asList("exception:512:40501:"), service.outcomes);
    }

    @Test
    public void weiboNativeChecksTheContentBeforeTheContext() {
        ShareService.ShareActionListener listener = service.getShareActionListener();
        WeiboNativeApi weibo = new WeiboNativeApi();

        // Checks run in this order: null content, then content without text (a URL alone is not
        // enough), then the context type. The application context reaches the last check only
        // because text is set. All three report status 0 on channel 4.
        weibo.share(app, null, listener);
        ShareContent urlOnly = new ShareContent();
        urlOnly.setUrl("https://share.example/notice");
        weibo.share(app, urlOnly, listener);
        ShareContent text = new ShareContent();
        text.setContent("Line 2 is back to normal");
        weibo.share(app, text, listener);

        assertEquals(Arrays.asList(
                "exception:4:0:微博分享异常，分享参数为空",
                "exception:4:0:微博分享异常，分享内容为空",
                "exception:4:0:微博分享异常，类型非法，context不为Activity"), service.outcomes);
    }
}
