/*
 * Exercises the Suzhou ride screens against a RideCodeServer that each test starts and stops.
 * setUp starts the server, points the ridecode.baseUrl system property at it, signs in and enrols
 * the partner accounts on it; tearDown undoes these steps in reverse order. The tests cover the
 * ride code image, the common open page and the pay channel page, both of which lead to the same
 * union page address, and the first bills row.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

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

import stubs.partner.PartnerAccounts;
import stubs.partner.RideCodeServer;

/**
 * Suzhou, whose ride code rests on the union one-code account: the seeded user has his
 * Suzhou card bound. The ride code from the Suzhou SDK, the open page and the pay channel
 * page showing the card opened, the rides billed in Suzhou.
 */
@RunWith(RobolectricTestRunner.class)
public class SuZhouScreensTest {

    private static final String SUZHOU = CityCode.CityCodeSz.getCityCode();

    private RideCodeServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started with 0 and its address is read back through baseUrl, so the test
        // fixes no address; a slash is appended to form the property value.
        server = (RideCodeServer) new RideCodeServer().start(0);
        System.setProperty("ridecode.baseUrl", server.baseUrl() + "/");
        CityScreens.signIn();
        // Enrolment runs after sign-in and against this test's own server.
        PartnerAccounts.enrol(server);
    }

    @After
    public void tearDown() {
        CityScreens.finish();
        // The property is cleared so that a later test class does not inherit this server's
        // address.
        System.clearProperty("ridecode.baseUrl");
        server.stop();
    }

    @Test
    public void theRideCodeIsMadeForTheBoundCard() {
        MainActivity main = CityScreens.openRideTab(SUZHOU);
        ImageView code = CityScreens.rideFragment(main).getView().findViewById(R.id.imgScanCode);
        // The wait ends once the image holds a bitmap; that is the only check this test makes.
        CityScreens.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theOpenPageSendsToTheUnionPageAndThenShowsTheCardOpened() {
        MainActivity main = CityScreens.openRideTab(SUZHOU);
        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(SUZHOU));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        CityScreens.waitFor(() -> channels.getChildCount() == 1);
        assertEquals(channels.getContext().getString(R.string.Goopen), CityScreens.text(channels.getChildAt(0), R.id.tvOpen));

        channels.getChildAt(0).performClick();
        // The expected address carries the signed-in user id 10000001 and the channel code as
        // query parameters.
        assertEquals("http://localhost/unionpay/metropay.html?pageType=register&userId=10000001&channelCode=unionmetropayDay",
                CityScreens.pageOpened(screen.get()));
        // Pausing and resuming the open page plays the user's return from the union page, after
        // which the row must change to the has_open string.
        screen.pause().resume();
        CityScreens.waitFor(() -> CityScreens.text(channels.getChildAt(0), R.id.tvOpen).equals(channels.getContext().getString(R.string.has_open)));
    }

    @Test
    public void thePayChannelPageSendsToTheUnionPage() {
        MainActivity main = CityScreens.openRideTab(SUZHOU);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(SUZHOU));
        PaySetOpenListActivity paySet = CityScreens.follow(main, PaySetOpenListActivity.class);
        RecyclerView channels = paySet.findViewById(R.id.recyOpenList);
        CityScreens.waitFor(() -> channels.getChildCount() == 1);
        channels.getChildAt(0).performClick();
        assertEquals("http://localhost/unionpay/metropay.html?pageType=register&userId=10000001&channelCode=unionmetropayDay",
                CityScreens.pageOpened(paySet));
    }

    @Test
    public void theBillsListTheRidesBilledInSuzhou() {
        MainActivity main = CityScreens.openRideTab(SUZHOU);
        // The bills are asked for with 3 here, while the other cities pass 1; only the first row
        // is read.
        RecyclerView rides = CityScreens.bills(main, 3);
        assertEquals("苏州火车站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("东方之门", CityScreens.text(rides.getChildAt(0), R.id.txt_station_end));
    }
}
