/*
 * Checks BadgeSetting's two preferences as stored in PushPrefs. Auto-clear is kept as an inverted
 * flag under badge_clear_disable, so an absent value means enabled. The activity class name for
 * badges is kept under badge_activity_class.
 */
package com.alipay.pushsdk.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.pushsdk.util.PushPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BadgeSettingTest {

    @Test
    public void autoClearIsOnUntilTurnedOffAndIsStoredInverted() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing stored reads as enabled.
        assertTrue(BadgeSetting.isAutoClearEnabled(context));

        BadgeSetting.setAutoClearBadges(context, false);
        assertFalse(BadgeSetting.isAutoClearEnabled(context));
        // Turning auto-clear off stores 1 under the disable key rather than 0 under an enable key.
        assertEquals(1, PushPrefs.getInstance(context).getInt2("badge_clear_disable"));

        BadgeSetting.setAutoClearBadges(context, true);
        assertTrue(BadgeSetting.isAutoClearEnabled(context));
    }

    @Test
    public void badgeActivityClassIsKeptInThePushPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null while no class name has been stored.
        assertNull(BadgeSetting.getBadgeActivityClass(context));
        BadgeSetting.setBadgeActivityClassName(context, "com.example.MainActivity");
        assertEquals("com.example.MainActivity", BadgeSetting.getBadgeActivityClass(context));
        assertEquals("com.example.MainActivity", PushPrefs.getInstance(context).getString3("badge_activity_class"));
    }
}
