package com.app.shanghai.metro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** J64 and J67 from the Mine tab: the header after a restart while logged in, the version in About and Settings, and the feedback page. */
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
        MessageTotalScreenTest.logIn();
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
        MessageTotalScreenTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        idle();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tvFeedBack).performClick();
        MessageTotalScreenTest.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5ActivitiesActivity.class.getName(), page.getComponent().getClassName());
        H5ActivitiesActivity screen = Robolectric.buildActivity(H5ActivitiesActivity.class, page).setup().get();
        idle();
        android.webkit.WebView web = findWebView(screen.getWindow().getDecorView());
        assertNotNull("no web page on the screen", web);
        assertEquals("http://localhost/customer-care/index.html", shadowOf(web).getLastLoadedUrl());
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
}
