/*
 * Robolectric screen tests for Hohhot run against a local city server; HttpManager is pointed at
 * it for each test and set back to null afterwards. Signing happens on that server: signInAlipay
 * confirms it for THIRD_ID and waits until the server reports the id as bound, and a pause and
 * resume of the screen then shows the result. The tests cover opening the code from the Ride tab
 * and reaching it again from the city list, signing on the pay channel screen, and the orders list
 * built from a recorded trip.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.galvovex.metro.hs.http.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.partner.FounderMetroServer;
import stubs.partner.PartnerAccounts;

/** Hohhot: the ride code from the Hohhot SDK, opening it, its pay channel, orders. */
@RunWith(RobolectricTestRunner.class)
public class HuHeHaoTeScreensTest {

    private static final String HOHHOT = CityCode.CityCodeHHHT.getCityCode();
    /**
     * The user's id on the Hohhot server; signing, binding and trips are all keyed by it.
     */
    private static final String THIRD_ID = "QC0000010000001";

    private FounderMetroServer server;

    @Before
    public void setUp() throws Exception {
        server = (FounderMetroServer) new FounderMetroServer().start(0);
        // The server is set on HttpManager itself, so tearDown resets it to null to keep a later
        // test from reaching this stopped server.
        HttpManager.setServer(server.baseUrl());
        CityScreens.signIn();
        PartnerAccounts.enrol(server);
        CityScreens.installAlipay();
    }

    @After
    public void tearDown() {
        CityScreens.finish();
        HttpManager.setServer(null);
        server.stop();
    }

    @Test
    public void openingWithAlipayShowsTheRideCode() throws Exception {
        MainActivity main = CityScreens.openRideTab(HOHHOT);
        View ride = CityScreens.rideFragment(main).getView();
        // Before opening, the Ride tab's notice shows the not-opened tip instead of a code.
        CityScreens.waitFor(() -> CityScreens.text(ride, R.id.tvNoticeTips).equals("用户未开通乘车码"));

        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(HOHHOT));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        CityScreens.waitFor(() -> channels.getChildCount() == 1);
        channels.getChildAt(0).performClick();
        CityScreens.agreeForResult(screen.get());
        // Signing must be confirmed on the server before the resume, or the screen has no bound
        // state to show.
        signInAlipay();
        screen.pause().resume();
        CityScreens.waitFor(() -> screen.get().findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);

        // the city list now reads Hohhot opened, and picking it there shows its code
        View again = CityScreens.pickFromCityList(CityScreens.switchCity(main, CityCode.CityCodeSh.getCityCode()), "呼和浩特地铁");
        ImageView code = again.findViewById(R.id.imgScanCode);
        CityScreens.waitFor(() -> code.getDrawable() instanceof BitmapDrawable && CityScreens.text(again, R.id.tvPayTitle).equals("支付宝"));
    }

    @Test
    public void thePayChannelScreenSignsAlipay() {
        MainActivity main = CityScreens.openRideTab(HOHHOT);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(HOHHOT));
        ActivityController<PaySetOpenListActivity> screen = CityScreens.start(main, PaySetOpenListActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyPaySet);
        CityScreens.waitFor(() -> channels.getChildCount() == 1);
        // Unsigned, the single channel reads the go-open status, without the " >" that the
        // Chongqing rows show.
        assertEquals("去开通", CityScreens.text(channels.getChildAt(0), R.id.tvPayStatus));

        channels.getChildAt(0).performClick();
        CityScreens.agreeForResult(screen.get());
        signInAlipay();
        screen.pause().resume();
        // After the resume, the same single row must now read as opened.
        CityScreens.waitFor(() -> channels.getChildCount() == 1 && CityScreens.text(channels.getChildAt(0), R.id.tvPayStatus).equals("已开通"));
    }

    @Test
    public void theOrdersListShowsTheRidesTheGatesRecorded() {
        // Recorded before the tab opens, so the orders list already holds the trip when it loads.
        server.recordTrip(THIRD_ID, "新华广场", "塔利", 300);
        MainActivity main = CityScreens.openRideTab(HOHHOT);
        RecyclerView orders = CityScreens.bills(main, 1);
        assertEquals("新华广场-塔利", CityScreens.text(orders.getChildAt(0), R.id.itemStationNameTv));
        // A trip recorded at the gates is listed as unpaid.
        assertEquals("未支付", CityScreens.text(orders.getChildAt(0), R.id.itemPayStatusTv));
    }

    /** The user agrees in Alipay, which the Hohhot server learns of. */
    private void signInAlipay() {
        // The confirmation sits inside the condition, so each check confirms the signing again
        // before it asks isBound.
        CityScreens.waitFor(() -> {
            server.confirmSigning(THIRD_ID);
            return server.isBound(THIRD_ID);
        });
    }
}
