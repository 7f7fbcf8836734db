/*
 * Checks how PushUtil hands a push message to the platform under Robolectric. startPushMsgService
 * sends a service intent aimed only at this app, and openUrl starts a view activity for the URL
 * inside an MPPushMsg. Both tests read the started intent back from the application's shadow, so
 * they assert on exactly what the code handed over.
 */
package com.alipay.pushsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.NotifierInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {

    @Test
    public void receivedMessageIsForwardedToThisAppOnlyUnderItsPackageAction() {
        Application app = RuntimeEnvironment.getApplication();
        // The last argument, true, comes back as the push_tag_clicked extra. The check below uses
        // false as its default, so a missing extra would fail.
        PushUtil.startPushMsgService(app, new NotifierInfo("key-1", "{\"title\":\"t\"}"), true);

        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        String pkg = app.getPackageName();
        assertEquals(pkg + ".push.action.MESSAGE_RECEIVED", intent.getAction());
        assertEquals(pkg, intent.getPackage());
        // The intent names this app three ways: in the action prefix, as its explicit package, and
        // as a category.
        assertTrue(intent.getCategories().contains(pkg));
        assertEquals("key-1", intent.getStringExtra("push_msgkey"));
        assertEquals("{\"title\":\"t\"}", intent.getStringExtra("push_msgdata"));
        assertTrue(intent.getBooleanExtra("push_tag_clicked", false));
    }

    @Test
    public void openUrlStartsAViewOfTheMessageUrlAndANullContextIsSkipped() {
        Application app = RuntimeEnvironment.getApplication();
        MPPushMsg msg = MPPushMsg.create("{\"url\":\"metro://open/ticket\",\"params\":\"p=1\"}", "k");
        PushUtil.openUrl(app, msg);

        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("metro://open/ticket"), intent.getData());
        assertEquals("p=1", intent.getStringExtra("data"));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an application
        // context, not from an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A null context must start nothing. This test never queued a service, so a null from the
        // shadow below shows that no intent was sent.
        PushUtil.startPushMsgService(null, new NotifierInfo("k", "d"), false);
        assertNull(Shadows.shadowOf(app).getNextStartedService());
    }
}
