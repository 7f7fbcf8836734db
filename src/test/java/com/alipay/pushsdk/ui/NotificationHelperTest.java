/*
 * Checks NotificationHelper.showNotification, which posts a notification from a JSON payload
 * holding title, content and pushStyle. Its id comes from a counter kept in PushPrefs under
 * notifyId. Each post uses 10000 plus the stored value as its id and then stores that id plus one.
 * Tests read the posted notifications back by id from the shadow NotificationManager.
 */
package com.alipay.pushsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alipay.pushsdk.util.PushPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void theIdIsTenThousandAboveTheStoredValueWhichBecomesThePostedIdPlusOne() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationHelper helper = new NotificationHelper();
        // PushPrefs is a process-wide singleton, so start from whatever an earlier test stored
        int stored = PushPrefs.getInstance(app).getInt2("notifyId");

        helper.showNotification(app, "k1", "{\"title\":\"Line 2\",\"content\":\"Delayed\",\"pushStyle\":0}");
        helper.showNotification(app, "k2", "{\"title\":\"Line 3\",\"content\":\"Back to normal\",\"pushStyle\":0}");

        // e.g. nothing stored: 10000 + 0; then 10001 is stored, so the next id is 10000 + 10001
        int firstId = 10000 + stored;
        int secondId = 10000 + firstId + 1;
        // Both ids are derived only from the counter read before posting.
        Notification first = notifications.getNotification(firstId);
        Notification second = notifications.getNotification(secondId);
        assertNotNull(first);
        assertNotNull(second);
        assertEquals("Line 2", Shadows.shadowOf(first).getContentTitle().toString());
        assertEquals("Back to normal", Shadows.shadowOf(second).getContentText().toString());
        // After two posts the counter holds the second id plus one, ready for the next post.
        assertEquals(secondId + 1, PushPrefs.getInstance(app).getInt2("notifyId"));
    }

    @Test
    public void styleAboveZeroAddsTheCustomBigView() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Read before posting because every post moves the counter.
        int firstId = 10000 + PushPrefs.getInstance(app).getInt2("notifyId");

        new NotificationHelper().showNotification(app, "k", "{\"title\":\"T\",\"content\":\"C\",\"pushStyle\":1}");
        new NotificationHelper().showNotification(app, "k", "{\"title\":\"T\",\"content\":\"C\",\"pushStyle\":0}");

        // pushStyle 1 sets bigContentView, and the second post, with style 0, gets id 10000 +
        // firstId + 1 and no big view.
        assertNotNull(notifications.getNotification(firstId).bigContentView);
        assertNull(notifications.getNotification(10000 + firstId + 1).bigContentView);
    }
}
