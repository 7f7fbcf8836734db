package com.app.shanghai.metro.ui.messagetotal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** J6B: the message centre lists the seeded message sorts of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MessageTotalScreenTest {

    @Test
    public void theMessageCentreListsTheSeededSorts() {
        MetroServer.reset();
        logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMessageTotal(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MessageTotalActivity screen = Robolectric.buildActivity(MessageTotalActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyMessage);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tvEmpty).getVisibility());
    }

    /** Signs the seeded user in through the login screen, which also saves the user's profile. */
    public static void logIn() {
        logIn("13800000001");
    }

    /** Signs the seeded user of that mobile (password metro1234) in through the login screen. */
    public static void logIn(String mobile) {
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLoginOrPhonePermission(from);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassWord)).setText("metro1234");
        login.findViewById(R.id.tvLogin).performClick();
        // The profile comes after the login answer; a profile of an earlier user may be kept till then.
        waitFor(() -> login.isFinishing() && AppUserInfoUitl.getInstance().getUserInfo() != null
                && mobile.equals(AppUserInfoUitl.getInstance().getUserInfo().userMobile));
    }

    public static void waitFor(BooleanSupplier condition) {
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
