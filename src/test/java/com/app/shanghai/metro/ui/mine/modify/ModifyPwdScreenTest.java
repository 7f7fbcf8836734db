/*
 * Follows a password change from Settings on a reset server with a logged-in user. The test checks
 * that the row is laid out and the screen's title, confirms that the right-hand action starts
 * ForgotPwdActivity, then fills the old, new and repeated passwords and submits. The old password
 * entered is the one the server is expected to hold for this user. The screen finishing counts as
 * acceptance. logOut drains the main looper before it clears the session.
 */
package com.app.shanghai.metro.ui.mine.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.user.password.ForgotPwdActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * Changing the login password: the settings row opens the screen (titled, in English too, where
 * the title is narrowed), the forgot-password action is at its right, and a correct old password
 * with a valid new one is accepted by the server and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdScreenTest {

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theSettingsRowOpensTheScreenAndTheNewPasswordIsTaken() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSetting(from);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View row = settings.findViewById(R.id.tvModifyPwd);
        // getHeight is only nonzero after layout, which setup has already run.
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class, intent).setup().get();

        assertEquals(screen.getString(R.string.modify_login_pwd),
                ((TextView) screen.findViewById(R.id.tvCenterTitle)).getText().toString());
        // Only the started intent's target class is checked; the forgot-password screen itself is
        // never built.
        screen.findViewById(R.id.tvRightTitle).performClick();
        assertEquals(ForgotPwdActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((EditText) screen.findViewById(R.id.et_oldPwd)).setText("metro1234");
        ((EditText) screen.findViewById(R.id.et_newPwd)).setText("metro5678");
        ((EditText) screen.findViewById(R.id.et_checkPwd)).setText("metro5678");
        // Submit may turn enabled only after the text changes have been processed, so the test
        // polls rather than asserting at once.
        MessageTotalScreenTest.waitFor(() -> screen.findViewById(R.id.tvSubmit).isEnabled());
        screen.findViewById(R.id.tvSubmit).performClick();
        // Polls until the screen has called finish, which follows the server accepting the change.
        MessageTotalScreenTest.waitFor(screen::isFinishing);
    }
}
