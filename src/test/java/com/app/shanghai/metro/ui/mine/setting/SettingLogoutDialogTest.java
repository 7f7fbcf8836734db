/*
 * Checks logout from Settings on a reset server with a logged-in user: the logout row must bring
 * up a MessageDialog, and confirming it must finish Settings, close the dialog and leave nobody
 * logged in. There is no teardown because the test itself ends logged out.
 */
package com.app.shanghai.metro.ui.mine.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/** Logout: Settings asks in a MessageDialog, and confirming it ends the session. */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutDialogTest {

    @Test
    public void confirmingTheLogoutPromptSignsTheUserOut() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSetting(from);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        setting.findViewById(R.id.tvLogonOut).performClick();
        // The latest dialog is the one created by the logout click.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof MessageDialog && prompt.isShowing());
        // ButterKnife lets the next click through only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        prompt.findViewById(R.id.tvSure).performClick();
        // Settings finishing shows the confirm handler has run, so the dialog and session are only
        // checked after it.
        MessageTotalScreenTest.waitFor(setting::isFinishing);
        assertFalse(prompt.isShowing());
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
    }
}
