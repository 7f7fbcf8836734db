/*
 * Drives the Mine tab of MainActivity under Robolectric against the in-process MetroServer. setUp
 * resets the server before each test so every test starts from its initial data, and tearDown logs
 * out so a saved session never reaches the next test. Tests that need a user call
 * MessageTotalScreenTest.logIn before MainActivity is built, so the activity starts as if
 * relaunched with a saved session. Each test selects tab 4 and drains the main looper before
 * reading views, because the tab is filled by posted work. Any screen started by a click is then
 * built from the intent it queued.
 */
package com.app.shanghai.metro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * From the Mine tab: the header after a restart while logged in, the version in About
 * and Settings, and the feedback page; the smart-building access codes.
 */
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
        // The session exists before MainActivity is created, so the header must come from the
        // saved user and not from a login made on screen.
        MessageTotalScreenTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        // Runs the work the tab switch posted, so the header is bound before it is read.
        idle();
        assertEquals("metro", ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void aboutAndSettingsShowTheAppsVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        idle();
        // Logged out, the tab offers the login in its header and keeps its rows.
        assertEquals(main.getString(R.string.login_or_register), ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
        // Each row must both be shown and measure to a nonzero size, since a view can be visible
        // yet collapse to nothing.
        for (int row : new int[]{R.id.layUserInfo, R.id.ivSet, R.id.tvAboutInfo}) {
            android.view.View view = main.findViewById(row);
            view.measure(0, 0); // its own size, unconstrained
            assertTrue(view.isShown() && view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0);
        }
        assertFalse(main.findViewById(R.id.tvMenber).isShown()); // the code shows achievements once the user's info came
        main.findViewById(R.id.tvAboutInfo).performClick();
        // getNextStartedActivity takes the intent the click queued, and building AboutInfoAct from
        // it runs the screen with that intent's extras.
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
        // Drops intents queued while MainActivity started, so the wait below can only see the one
        // the feedback click starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tvFeedBack).performClick();
        // The click does not queue the page's intent at once, so the test polls until one appears.
        MessageTotalScreenTest.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5ActivitiesActivity.class.getName(), page.getComponent().getClassName());
        H5ActivitiesActivity screen = Robolectric.buildActivity(H5ActivitiesActivity.class, page).setup().get();
        idle();
        // The web view is found by walking the whole decor view rather than by id.
        android.webkit.WebView web = findWebView(screen.getWindow().getDecorView());
        assertNotNull("no web page on the screen", web);
        // getLastLoadedUrl records the URL handed to the web view, so this checks the address the
        // server named without loading it.
        assertEquals("http://localhost/customer-care/index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** The smart-building row opens the user's access codes, one page per entrance. */
    @Test
    public void theBuildingRowShowsTheAccessCodeOfEachEntrance() {
        MessageTotalScreenTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        idle();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tvExenFunction).performClick();
        MessageTotalScreenTest.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        IntelligentBuildingActivity building = Robolectric.buildActivity(IntelligentBuildingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        androidx.viewpager.widget.ViewPager pages = building.findViewById(R.id.viewPager);
        // Both conditions are needed: the adapter can report one entrance before the pager has
        // created its page, and getChildAt(0) would then be null.
        MessageTotalScreenTest.waitFor(() -> pages.getAdapter().getCount() == 1 && pages.getChildCount() == 1);
        assertEquals("1号门", ((TextView) pages.getChildAt(0).findViewById(R.id.tvAddress)).getText().toString());
        building.finish(); // stops the refresh timer
        // Lets the work posted by finishing run before tearDown logs out.
        idle();
    }

    /**
     * Depth-first search in child order that returns the first WebView met, or null when the tree
     * holds none.
     */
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

    /**
     * Runs every task already due on the main looper without advancing the clock, so delayed tasks
     * stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
