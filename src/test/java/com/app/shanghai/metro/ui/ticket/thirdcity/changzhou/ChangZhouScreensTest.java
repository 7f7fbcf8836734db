/*
 * Robolectric screen tests drive the Changzhou ride flow against a local ride-code server that
 * each test starts on a free port. setUp starts the server, points the "ridecode.baseUrl" system
 * property at it, signs in and enrols the accounts on it. tearDown undoes these steps in reverse:
 * screens first, then the property, then the server. Every test first opens the Ride tab for
 * Changzhou, then walks the common open screen, the pay channel page or the bills list.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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
 * Changzhou, on the union one-code account; the seeded user has no Changzhou card.
 * Opening it through the union page and the city's terms, then the ride code from the
 * Changzhou SDK; opening it from the pay channel page; the rides billed in Changzhou.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangZhouScreensTest {

    private static final String CHANGZHOU = CityCode.CityCodeCz.getCityCode();

    private RideCodeServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, so the base URL is read back from the server
        // rather than fixed.
        server = (RideCodeServer) new RideCodeServer().start(0);
        // Set before sign-in and enrolment, and cleared in tearDown so the property does not carry
        // over into later tests in the same JVM.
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
        MainActivity main = CityScreens.openRideTab(CHANGZHOU);
        // The seeded user has no Changzhou card, so the not-opened toast must appear before the
        // open flow starts.
        CityScreens.waitFor(() -> ShadowToast.showedToast("未开通常州乘车码"));

        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(CHANGZHOU));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        // Changzhou offers a single open channel, so the list must hold exactly one row before its
        // first child is clicked.
        CityScreens.waitFor(() -> channels.getChildCount() == 1);
        channels.getChildAt(0).performClick();
        CityScreens.pageOpened(screen.get());
        // Pause and resume mimic coming back to the screen after the click; only after that is a
        // for-result activity expected to have been started.
        screen.pause().resume();
        CityScreens.waitFor(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        CityScreens.agreeForResult(screen.get());
        // The row's label is compared with the has_open resource string, so the check follows the
        // app's own text rather than a literal.
        CityScreens.waitFor(() -> CityScreens.text(channels.getChildAt(0), R.id.tvOpen).equals(channels.getContext().getString(R.string.has_open)));

        CityScreens.rideCodeShows(CHANGZHOU);
    }

    @Test
    public void thePayChannelPageOpensTheCardAfterTheTerms() {
        MainActivity main = CityScreens.openRideTab(CHANGZHOU);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(CHANGZHOU));
        PaySetOpenListActivity paySet = CityScreens.follow(main, PaySetOpenListActivity.class);
        CityScreens.waitFor(() -> shadowOf(paySet).peekNextStartedActivityForResult() != null);
        CityScreens.agreeForResult(paySet);
        // The pay channel page shows its content in its first fragment, and success there means
        // the success layout becomes visible.
        View page = paySet.getSupportFragmentManager().getFragments().get(0).getView();
        CityScreens.waitFor(() -> page.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theBillsListTheRidesBilledInChangzhou() {
        MainActivity main = CityScreens.openRideTab(CHANGZHOU);
        // The first bill row must name the start and end stations of the ride billed in Changzhou
        // for the seeded user.
        RecyclerView rides = CityScreens.bills(main, 1);
        assertEquals("常州火车站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("文化宫", CityScreens.text(rides.getChildAt(0), R.id.txt_station_end));
    }
}
