package com.app.shanghai.metro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** The Mine tab: its header after a restart while logged in, and the feedback row. */
@RunWith(RobolectricTestRunner.class)
public class MineTabScreenTest {

    @Before
    public void setUp() {
        MetroServer.reset();
    }

    @After
    public void tearDown() {
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void afterARestartWhileLoggedInTheHeaderShowsTheSavedUser() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        idle();
        assertEquals("metro", ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void aboutAndSettingsShowTheAppsVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        idle();
        main.findViewById(R.id.tvAboutInfo).performClick();
        Activity about = Robolectric.buildActivity(AboutInfoAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        main.findViewById(R.id.ivSet).performClick();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Version 1.0.0", ((TextView) settings.findViewById(R.id.tvUpdateVersion)).getText().toString());
    }

    @Test
    public void feedbackOpensThePageTheServerNames() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        idle();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tvFeedBack).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5ActivitiesActivity.class.getName(), page.getComponent().getClassName());
        H5ActivitiesActivity screen = Robolectric.buildActivity(H5ActivitiesActivity.class, page).setup().get();
        idle();
        android.webkit.WebView web = findWebView(screen.getWindow().getDecorView());
        assertNotNull("no web page on the screen", web);
        assertEquals("http://localhost/customer-care/index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Logs the seeded user in on the login screen, as the app does. */
    private static void logIn() {
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLoginOrPhonePermission(from);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassWord)).setText("metro1234");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(login::isFinishing);
    }

    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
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
