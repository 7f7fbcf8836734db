/*
 * Exercises the Wuxi ride screens against a RideCodeServer that is set up and torn down as for
 * Suzhou: the property points at the server, the user signs in, then the partner accounts are
 * enrolled. The user starts with no Wuxi card, so the first test waits for the not-opened toast.
 * It then goes through the union page, a pause and resume, and the terms screen started for a
 * result, before the row reads has_open and the ride code shows. The pay channel page starts the
 * terms screen as soon as it opens.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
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
 * Wuxi, on the union one-code account: the seeded user has the account but no Wuxi
 * card. Opening the card through the union page and the city's terms, then the ride code from
 * the Wuxi SDK; the pay channel page; the rides billed in Wuxi.
 */
@RunWith(RobolectricTestRunner.class)
public class WuXiScreensTest {

    private static final String WUXI = CityCode.CityCodeWx.getCityCode();

    private RideCodeServer server;

    @Before
    public void setUp() throws Exception {
        server = (RideCodeServer) new RideCodeServer().start(0);
        // The value is the server's base address followed by a slash; it is cleared in tearDown so
        // no other test class sees it.
        System.setProperty("ridecode.baseUrl", server.baseUrl() + "/");
        CityScreens.signIn();
        // as the servers start: the platform holds the accounts the metro server knows now
        PartnerAccounts.enrol(server);
    }

    @After
    public void tearDown() {
        CityScreens.finish();
        System.clearProperty("ridecode.baseUrl");
        server.stop();
    }

    @Test
    public void openingTheCardShowsTheRideCode() {
        MainActivity main = CityScreens.openRideTab(WUXI);
        // The toast is the only sign checked that the card is not yet opened.
        CityScreens.waitFor(() -> ShadowToast.showedToast("未开通无锡乘车码"));

        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(WUXI));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        CityScreens.waitFor(() -> channels.getChildCount() == 1);
        channels.getChildAt(0).performClick();
        // The address that pageOpened returns is not compared in this test.
        CityScreens.pageOpened(screen.get());
        screen.pause().resume();
        // The terms screen is started for a result only after the resume; agreeForResult is called
        // once it has been started.
        CityScreens.waitFor(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        CityScreens.agreeForResult(screen.get());
        CityScreens.waitFor(() -> CityScreens.text(channels.getChildAt(0), R.id.tvOpen).equals(channels.getContext().getString(R.string.has_open)));

        // rideCodeShows checks the Wuxi code once the row reads opened.
        CityScreens.rideCodeShows(WUXI);
    }

    @Test
    public void thePayChannelPageOpensTheCardAfterTheTerms() {
        MainActivity main = CityScreens.openRideTab(WUXI);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(WUXI));
        PaySetOpenListActivity paySet = CityScreens.follow(main, PaySetOpenListActivity.class);
        // No click is needed: opening the pay channel page itself starts the terms screen for a
        // result.
        CityScreens.waitFor(() -> shadowOf(paySet).peekNextStartedActivityForResult() != null);
        CityScreens.agreeForResult(paySet);
        RecyclerView channels = paySet.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyOpenList);
        // The list is read from the first fragment and must hold one row that reads has_open.
        CityScreens.waitFor(() -> channels.getChildCount() == 1 && CityScreens.text(channels.getChildAt(0), R.id.tvOpen).equals(channels.getContext().getString(R.string.has_open)));
    }

    @Test
    public void theBillsListTheRidesBilledInWuxi() {
        MainActivity main = CityScreens.openRideTab(WUXI);
        RecyclerView rides = CityScreens.bills(main, 1);
        assertEquals("无锡火车站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("三阳广场", CityScreens.text(rides.getChildAt(0), R.id.txt_station_end));
    }
}
