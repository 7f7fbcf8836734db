/*
 * Runs ShareAssistApp's share entry point on the Robolectric application and reads results from
 * the clipboard, the started-activity queue and the recorder's list. A fresh recorder and a
 * started app are prepared before each test, so outcomes begins empty.
 */
package com.alipay.android.shareassist;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ShareAssistAppTest {
    private Application app;
    private RecordingShareService service;
    private ShareAssistApp shareApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The recorder must exist before the app is created and started, since onStart picks up
        // the listener of whatever ShareService is registered at that moment.
        service = RecordingShareService.register();
        shareApp = new ShareAssistApp();
        // takes the ShareService's listener; no launch bundle, so nothing is shared yet
        shareApp.onStart();
    }

    private static ShareContent link(String url) {
        ShareContent content = new ShareContent();
        content.setContentType("url");
        content.setUrl(url);
        return content;
    }

    @Test
    public void copyLinkPutsTheUrlOnTheClipboardAndCompletesChannel32() {
        shareApp.share(app, 32, link("https://share.example/notice?id=7"), "notice");

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Channel 32 copies the URL itself and completes on the same channel before share returns.
        assertEquals("https://share.example/notice?id=7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Arrays.asList("complete:32"), service.outcomes);
    }

    @Test
    public void openInBrowserViewsTheUrlAndCompletesWithZero() {
        shareApp.share(app, 65535, link("https://share.example/notice?id=7"), "notice");

        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://share.example/notice?id=7"), opened.getData());
        // Channel 65535 opens the URL with ACTION_VIEW, but its completion is reported as channel
        // 0, not 65535.
        assertEquals(Arrays.asList("complete:0"), service.outcomes);
    }

    @Test
    public void anUnknownTypeOrNoContentSharesNothing() {
        // An unsupported type 3 and null content both return quietly: nothing is thrown and no
        // outcome is recorded.
        shareApp.share(app, 3, link("https://share.example/x"), "notice");
        shareApp.share(app, 32, null, "notice");
        assertEquals(0, service.outcomes.size());
    }
}
