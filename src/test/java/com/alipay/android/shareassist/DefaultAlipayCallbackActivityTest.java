/*
 * Checks that the share callback activities report each result to the share service registered
 * through RecordingShareService and then finish. Each test registers the recorder first. It then
 * compares the outcome strings the recorder collected, in order, with the expected list.
 */
package com.alipay.android.shareassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.android.shareassist.ui.WeiboCallbackActivity;
import com.alipay.mobile.common.share.ShareContent;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.share.sdk.openapi.BaseResp;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * LauncherApplicationAgent is set as the application class the activities run under.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class DefaultAlipayCallbackActivityTest {

    /**
     * Fills the three fields of a response with the values in the order they are passed.
     */
    private static BaseResp resp(int code, String text, String transaction) {
        BaseResp resp = new BaseResp();
        resp.a = code;
        resp.b = text;
        resp.c = transaction;
        return resp;
    }

    @Test
    public void alipayResultsReachTheShareListenerOnChannel16384AndTheScreenCloses() {
        RecordingShareService service = RecordingShareService.register();

        // Each response goes to its own activity, so each one's finishing can be checked on its
        // own.
        DefaultAlipayCallbackActivity ok = Robolectric.buildActivity(DefaultAlipayCallbackActivity.class).setup().get();
        ok.a(resp(0, null, "t1"));
        DefaultAlipayCallbackActivity cancelled = Robolectric.buildActivity(DefaultAlipayCallbackActivity.class).setup().get();
        cancelled.a(resp(-2, null, "t2"));
        DefaultAlipayCallbackActivity failed = Robolectric.buildActivity(DefaultAlipayCallbackActivity.class).setup().get();
        failed.a(resp(-1, "denied", "t3"));

        // Codes 0, -2 and -1 give one completion and two exceptions. Only the -1 case carries the
        // text and the transaction into its message, and all three report channel 16384.
        assertEquals(Arrays.asList(
                "complete:16384",
                "exception:16384:1001:取消",
                "exception:16384:1003:error code = -1, error message = denied, transaction = t3"), service.outcomes);
        assertTrue(ok.isFinishing());
        assertTrue(cancelled.isFinishing());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void weiboShareReturningWithoutDataIsReportedAsFailedAndTheScreenCloses() {
        RecordingShareService service = RecordingShareService.register();
        ShareContent content = new ShareContent();
        content.setContent("ride with me");
        // The share type 4 in the start intent is the 4 that appears in the expected outcome.
        Intent start = new Intent().putExtra("shareType", 4).putExtra("ShareContent", content);

        WeiboCallbackActivity weibo = Robolectric.buildActivity(WeiboCallbackActivity.class, start).setup().get();
        // A cancelled result with no data still ends as exception 1003 with an empty message, not
        // as the 1001 outcome seen for code -2.
        shadowOf(weibo).callOnActivityResult(1, Activity.RESULT_CANCELED, null);

        assertEquals(Collections.singletonList("exception:4:1003:"), service.outcomes);
        assertTrue(weibo.isFinishing());
    }
}
