/*
 * Robolectric screen tests for Dalian run against a local ride-code server named through
 * "ridecode.baseUrl", which is started and stopped around each test. One test checks the
 * not-opened toast, opens the card through the terms page, waits for the single channel to read as
 * opened and then checks the ride code. The other reads the stations of the first billed ride.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.dalian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.partner.PartnerAccounts;
import stubs.partner.RideCodeServer;

/**
 * Dalian, on the union one-code account; the seeded user has no Dalian card.
 * Opening it through the city's terms, then the ride code from the Dalian SDK; the rides
 * billed in Dalian.
 */
@RunWith(RobolectricTestRunner.class)
public class DaLianScreensTest {

    private static final String DALIAN = CityCode.CityCodeDl.getCityCode();

    private RideCodeServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port, so the URL below is read back from the running server.
        server = (RideCodeServer) new RideCodeServer().start(0);
        System.setProperty("ridecode.baseUrl", server.baseUrl() + "/");
        CityScreens.signIn();
        // as the servers start: the platform holds the accounts the metro server knows now
        PartnerAccounts.enrol(server);
    }

    @After
    public void tearDown() {
        CityScreens.finish();
        // Cleared before the server stops, so no later test sees the old URL.
        System.clearProperty("ridecode.baseUrl");
        server.stop();
    }

    @Test
    public void openingTheCardShowsTheRideCode() {
        MainActivity main = CityScreens.openRideTab(DALIAN);
        // The seeded user has no Dalian card, so the toast must appear before opening starts.
        CityScreens.waitFor(() -> ShadowToast.showedToast("未开通大连乘车码"));

        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(DALIAN));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        // No row is clicked here: the terms page is expected to be started for a result as soon as
        // the open screen starts.
        CityScreens.waitFor(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        CityScreens.agreeForResult(screen.get());
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        // Both conditions sit in one wait, and && only reads child 0 once the list holds exactly
        // one row.
        CityScreens.waitFor(() -> channels.getChildCount() == 1 && CityScreens.text(channels.getChildAt(0), R.id.tvOpen).equals(channels.getContext().getString(R.string.has_open)));

        CityScreens.rideCodeShows(DALIAN);
    }

    @Test
    public void theBillsListTheRidesBilledInDalian() {
        MainActivity main = CityScreens.openRideTab(DALIAN);
        // The first bill row must carry the start and end stations of the ride billed in Dalian.
        RecyclerView rides = CityScreens.bills(main, 1);
        assertEquals("大连火车站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("星海广场", CityScreens.text(rides.getChildAt(0), R.id.txt_station_end));
    }
}
