/*
 * Checks the Home dashboard as the app builds it from the launch intent. After a server reset and
 * sign-in, the test sets a position and replays the sticky connectivity broadcast. It then taps
 * the Home tab and waits until banners, shortcut icons, news, arrivals and the unread badge have
 * all been filled from the server, and checks one value from each. A second test builds a single
 * arrival row without a station. logOut clears the signed-in user held by the AppUserInfoUitl
 * singleton, which would otherwise leak into later tests.
 */
package com.app.shanghai.metro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.view.ArriveTimeHomeViewNew3;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;

/**
 * Home dashboard: tapped after the start, the Home tab shows the seeded banners, shortcut
 * icons, news, notices, weather, the signed-in user's unread badge and the arrivals at the stations
 * near the phone's position.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @After
    public void logOut() {
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theHomeTabShowsTheDashboard() {
        MetroServer.reset();
        Screens.logIn();
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent starts MainActivity as a launcher tap would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The location fix (AMap) puts the phone at People's Square.
        main.getBaseInfoUtil().setPosition_longitude_latitude("121.4751,31.2328");
        // Android hands the sticky connectivity broadcast to the main screen's receiver right after
        // the start, while the Ride tab shows; the Home tab is made only when the user taps it.
        main.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // lay1 is the Home tab's button; the fragment looked up below exists only after this click
        // has been processed.
        main.findViewById(R.id.lay1).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        // The Home fragment is registered under the first name in main_tabs, so a change to that
        // array's order breaks this lookup.
        HomeFragmentNew home = (HomeFragmentNew) main.getSupportFragmentManager()
                .findFragmentByTag(main.getResources().getStringArray(R.array.main_tabs)[0]);
        LinearLayout icons = home.typeOneLayout;
        RecyclerView news = home.recyInfo;
        LinearLayout arrivals = home.arriveContainer;
        TextView badge = home.tvMessageCount;
        // Every section loads on its own, so the wait covers all five: banner adapter set, at
        // least one icon, more than one news item, at least one arrival row and a visible badge.
        Screens.waitFor(() -> home.topBanner.getAdapter() != null && icons.getChildCount() > 0
                && news.getAdapter().getItemCount() > 1 && arrivals.getChildCount() > 0
                && badge.getVisibility() == View.VISIBLE);
        // Lets main-thread work posted up to 100 ms ahead run before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("线路规划", ((TextView) icons.getChildAt(0).findViewById(R.id.tvTypeName)).getText().toString());
        assertEquals("多云", home.tvWeather.getText().toString());
        assertTrue(home.noticeView.getText().toString().contains("限速"));
        // The unread count seeded for the signed-in user.
        assertEquals("2", badge.getText().toString());
        // Arrival rows are ArriveTimeHomeViewNew3 views; the first one is checked for the station
        // at the set position.
        ArriveTimeHomeViewNew3 nearest = (ArriveTimeHomeViewNew3) arrivals.getChildAt(0);
        assertEquals("人民广场", ((TextView) nearest.findViewById(R.id.tvStationName)).getText().toString());
        IdWords.assertNone(home.getView());
    }

    @Test
    public void anArrivalRowWithoutAStationIsMadeEmpty() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // Both station arguments are null.
        ArriveTimeHomeViewNew3 row = new ArriveTimeHomeViewNew3(context, null, null);
        // A row built without station data shows an empty name, not the text "null".
        assertEquals("", ((TextView) row.findViewById(R.id.tvStationName)).getText().toString());
    }
}
