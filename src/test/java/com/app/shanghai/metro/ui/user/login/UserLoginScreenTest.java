package com.app.shanghai.metro.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/** J60: log in with the seeded phone and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginScreenTest {

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheRightOneLogsIn() {
        MetroServer.reset();
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLoginOrPhonePermission(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();

        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassWord)).setText("wrong-pass");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUserInfoUitl.getInstance().isLogin());

        ((EditText) login.findViewById(R.id.etPassWord)).setText("metro1234");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(login::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
        assertEquals("13800000001", AppUserInfoUitl.getInstance().getMobile());
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
