/*
 * Robolectric tests that drive the Hefei screens against MetroServer, each starting signed in with
 * Alipay installed and ending with CityScreens.finish. A test opens the ride tab for Hefei and
 * then either signs the metropay channel and checks the ride code, reads the pay channel list,
 * reads the first billed ride, or checks the window's secure flag after a tab round trip. Waits go
 * through CityScreens.waitFor, since the screens fill in asynchronously.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * Hefei, whose ride code the metro server issues: opening the city and signing Alipay,
 * then the ride code; the pay channel page; the rides billed in Hefei.
 */
@RunWith(RobolectricTestRunner.class)
public class HeFeiScreensTest {

    /**
     * Hefei's city code, used for every navigation, server call and ride-code check in this class.
     */
    private static final String HEFEI = CityCode.CityCodeHf.getCityCode();

    @Before
    public void setUp() {
        CityScreens.signIn();
        CityScreens.installAlipay();
    }

    @After
    public void tearDown() {
        CityScreens.finish();
    }

    @Test
    public void signingAlipayShowsTheRideCode() {
        MainActivity main = CityScreens.openRideTab(HEFEI);
        // Before any signing, the ride tab reports the city as not opened with this toast.
        CityScreens.waitFor(() -> ShadowToast.showedToast("未开通合肥乘车码"));

        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(HEFEI));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        // Waiting for both channel rows keeps the click below from landing on a list that is still
        // empty.
        CityScreens.waitFor(() -> channels.getChildCount() == 2);
        // The row is found through the adapter data, so the test does not depend on the order the
        // server lists channels in.
        channels.getChildAt(position(channels, "metropay")).performClick();
        // The click starts the signing activity, and the signing is confirmed on the server only
        // after that.
        CityScreens.waitFor(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        MetroServer.get().confirmSigning("10000001", HEFEI, "metropay");
        // Pausing and resuming makes the screen look up the signing again, and only then can the
        // success layout appear.
        screen.pause().resume();
        CityScreens.waitFor(() -> screen.get().findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);

        CityScreens.rideCodeShows(HEFEI);
    }

    @Test
    public void thePayChannelPageListsTheCitysChannels() {
        MainActivity main = CityScreens.openRideTab(HEFEI);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(HEFEI));
        PaySetOpenListActivity paySet = CityScreens.follow(main, PaySetOpenListActivity.class);
        // The channel list sits in the first fragment the pay-set activity holds.
        RecyclerView channels = paySet.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyOpenList);
        CityScreens.waitFor(() -> channels.getChildCount() == 2);
        assertEquals(channels.getContext().getString(R.string.Goopen), CityScreens.text(channels.getChildAt(0), R.id.tvOpen));
    }

    @Test
    public void theBillsListTheRidesBilledInHefei() {
        MainActivity main = CityScreens.openRideTab(HEFEI);
        RecyclerView rides = CityScreens.bills(main, 1);
        assertEquals("合肥南站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("大东门", CityScreens.text(rides.getChildAt(0), R.id.txt_station_end));
    }

    @Test
    public void theRideCodeStaysOutOfScreenshotsAfterAVisitToHome() {
        MainActivity main = CityScreens.openRideTab(HEFEI);
        // Leaving for tab 0 and coming back to tab 2, then idling the main looper, runs the tab
        // switches before the flag is read.
        main.selectTab(0);
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    /**
     * Scans the adapter data in order for the first entry whose ChannelPay equals channel, so for
     * values "x" and "metropay" it returns 1. With no match, get runs past the end and throws,
     * which fails the test.
     */
    private static int position(RecyclerView list, String channel) {
        List<?> offered = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = 0;
        while (!channel.equals(((ChannelPayDetail) offered.get(at)).ChannelPay)) {
            at++;
        }
        return at;
    }
}
