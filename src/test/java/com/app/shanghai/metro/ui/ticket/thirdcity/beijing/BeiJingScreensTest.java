/*
 * Beijing tests run against a subway-code server that each test starts on a free port; the Beijing
 * SDK's base URL is pointed at it, the user signs in through CityScreens, and PartnerAccounts
 * enrols the user there. Tests seed the server with payments, trips, entries or an abnormal trip,
 * drive the screens through CityScreens and check the server's call counts after clicks.
 * confirmSigning marks a signing as done; pausing and resuming a screen then makes it show the new
 * state. tearDown closes every screen before stopping the server.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.beijing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingDanBianActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.detail.ToBeMatchedActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.belnovik.subwaycode.sdk.core.qrcode.http.HttpServiceConfig;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.partner.PartnerAccounts;
import stubs.partner.SubwayCodeServer;

/** Beijing: the ride code from the Beijing SDK, opening it, pay channels, trips. */
@RunWith(RobolectricTestRunner.class)
public class BeiJingScreensTest {

    /**
     * The Beijing merchant id that the Ride tab is switched to.
     */
    private static final String BEIJING = CityCode.CityCodeBj.getCityCode();
    /**
     * The open id under which the server keeps this user's signings, trips and entries.
     */
    private static final String OPEN_ID = "BJ0000010000001";

    private SubwayCodeServer server;

    @Before
    public void setUp() throws Exception {
        server = (SubwayCodeServer) new SubwayCodeServer().start(0);
        // The SDK's base URL is a static field, set to the server's address with a trailing slash.
        HttpServiceConfig.baseUrl = server.baseUrl() + "/";
        CityScreens.signIn();
        PartnerAccounts.enrol(server);
    }

    @After
    public void tearDown() {
        CityScreens.finish();
        server.stop();
    }

    @Test
    public void openingWithAlipayShowsTheRideCode() {
        MainActivity main = CityScreens.openRideTab(BEIJING);
        View ride = CityScreens.rideFragment(main).getView();
        // With no signed channel, the Ride tab's notice reads 当前无可用的支付方式.
        CityScreens.waitFor(() -> CityScreens.text(ride, R.id.tvNoticeTitle).equals("当前无可用的支付方式"));

        QrMarchant beijing = new QrMarchant();
        beijing.merchantId = BEIJING;
        MetroNavigator.openThirdCityCommonOpen(main, beijing);
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        ThirdCityCommonOpenActivity open = screen.get();
        RecyclerView channels = open.findViewById(R.id.recyOpenList);
        // Three channels are offered; the one with type "31" is found by its type, not by its row.
        CityScreens.waitFor(() -> channels.getAdapter().getItemCount() == 3);
        channels.findViewHolderForAdapterPosition(position(channels, "31")).itemView.performClick();
        CityScreens.agreeByEvent(open);
        // The click and the agreement must reach the server as exactly one signPayChannel call
        // before the signing is confirmed.
        CityScreens.waitFor(() -> server.calls("signPayChannel") == 1);
        server.confirmSigning(OPEN_ID, "31");
        // Pausing and resuming the screen makes it read the signing again, after which the success
        // layout shows.
        screen.pause().resume();
        CityScreens.waitFor(() -> open.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);

        // A second main screen, opened as from the launcher, now draws the code under the 支付宝
        // title.
        MainActivity again = CityScreens.openRideTab(BEIJING);
        ImageView code = CityScreens.rideFragment(again).getView().findViewById(R.id.imgScanCode);
        CityScreens.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals("支付宝", CityScreens.text(CityScreens.rideFragment(again).getView(), R.id.tvPayTitle));
        assertNotNull(code.getDrawable());
        // The code is drawn at a size a gate can read.
        float dp = code.getResources().getDisplayMetrics().density;
        assertTrue(code.isShown() && code.getWidth() >= 150 * dp && code.getHeight() >= 150 * dp);
        IdWords.assertNone(CityScreens.rideFragment(again).getView());
    }

    @Test
    public void thePayChannelScreenSignsUnionPay() {
        MainActivity main = CityScreens.openRideTab(BEIJING);
        View ride = CityScreens.rideFragment(main).getView();
        CityScreens.waitFor(() -> CityScreens.text(ride, R.id.tvNoticeTitle).equals("当前无可用的支付方式"));
        // The notice's action opens the pay-channel screen, taken from the started intents below.
        ride.findViewById(R.id.tvNoticeHandle).performClick();
        ActivityController<PaySetOpenListActivity> screen = CityScreens.start(main, PaySetOpenListActivity.class);
        PaySetOpenListActivity paySet = screen.get();
        RecyclerView channels = paySet.findViewById(R.id.recyPaySet);
        CityScreens.waitFor(() -> channels.getAdapter().getItemCount() == 3);
        IdWords.assertNone(paySet.getWindow().getDecorView());
        int union = position(channels, "61");
        // The "61" row starts out offering Goopen.
        assertEquals(channels.getContext().getString(R.string.Goopen), CityScreens.text(channels.findViewHolderForAdapterPosition(union).itemView, R.id.tvPayStatus));

        channels.findViewHolderForAdapterPosition(union).itemView.performClick();
        CityScreens.agreeByEvent(paySet);
        CityScreens.waitFor(() -> server.calls("signPayChannel") == 1);
        server.confirmSigning(OPEN_ID, "61");
        // After the signing is confirmed, the app also makes one openQrCodeBusiness call.
        CityScreens.waitFor(() -> server.calls("openQrCodeBusiness") == 1);
        screen.pause().resume();
        // Once resumed, the signed "61" channel moves to the top and reads "Signed", while "31"
        // still offers Goopen.
        CityScreens.waitFor(() -> position(channels, "61") == 0 && channels.findViewHolderForAdapterPosition(0) != null
                && CityScreens.text(channels.findViewHolderForAdapterPosition(0).itemView, R.id.tvPayStatus).equals("Signed"));
        assertEquals(channels.getContext().getString(R.string.Goopen), CityScreens.text(channels.findViewHolderForAdapterPosition(position(channels, "31")).itemView, R.id.tvPayStatus));
    }

    @Test
    public void theTripsListShowsTheRidesTheGatesRecorded() {
        // The server gets one completed trip with a fare of 400 and one entry without an exit;
        // each lands in its own list below.
        server.acceptPayments(OPEN_ID);
        server.recordTrip(OPEN_ID, "西单", "国贸", 400);
        server.recordEntry(OPEN_ID, "东单");
        MainActivity main = CityScreens.openRideTab(BEIJING);
        CityScreens.rideFragment(main).getView().findViewById(R.id.tvRideRecord).performClick();
        MyWalletDetailAct bills = CityScreens.follow(main, MyWalletDetailAct.class);
        RecyclerView trips = bills.findViewById(R.id.recyclerViewMatched);
        // The matched list holds the completed trip.
        CityScreens.waitFor(() -> trips.getAdapter().getItemCount() == 1);
        View trip = trips.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("西单", CityScreens.text(trip, R.id.txt_station_start));
        assertEquals("国贸", CityScreens.text(trip, R.id.txt_station_end));
        // an ordinary ride, not a business-class one
        assertFalse(trip.findViewById(R.id.ivShangwu).isShown());
        // its fare was paid
        assertEquals("已完成", CityScreens.text(trip, R.id.tvStatts));

        // the ride in progress: entered and not exited
        RecyclerView entries = bills.findViewById(R.id.recyclerViewMatching);
        // The child count makes sure the entry row is laid out, not only counted.
        CityScreens.waitFor(() -> entries.getAdapter().getItemCount() == 1 && entries.getChildCount() == 1);
        View entry = entries.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东单", CityScreens.text(entry, R.id.txt_station_start));
        assertTrue(CityScreens.text(entry, R.id.txt_time), CityScreens.text(entry, R.id.txt_time).endsWith(" 进站"));
        entry.performClick();
        // Clicking the entry opens ToBeMatchedActivity, whose tips end with the entry station.
        ToBeMatchedActivity detail = CityScreens.follow(bills, ToBeMatchedActivity.class);
        assertTrue(CityScreens.text(detail.getWindow().getDecorView(), R.id.tvInTips).endsWith("在东单进站"));
    }

    @Test
    public void theInvoiceItemOpensThePageOfThePaidTrips() throws Exception {
        server.acceptPayments(OPEN_ID);
        server.recordTrip(OPEN_ID, "西单", "国贸", 400);
        MainActivity main = CityScreens.openRideTab(BEIJING);
        CityScreens.rideFragment(main).getView().findViewById(R.id.tvRideRecord).performClick();
        MyWalletDetailAct bills = CityScreens.follow(main, MyWalletDetailAct.class);
        // The right title opens a dialog whose tvFaPiao item opens the invoice page.
        bills.findViewById(R.id.tvRightTitle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFaPiao).performClick();
        String url = CityScreens.pageOpened(bills);
        // The page is fetched from the test server so its text can be checked for the trip.
        assertTrue(url, url.startsWith(server.baseUrl() + "/subwaycode/invoice/"));
        String html = page(url);
        assertTrue(html, html.contains("西单 → 国贸"));
    }

    @Test
    public void aTripWithoutItsExitOpensItsMakeUpPage() throws Exception {
        // recordAbnormal returns the make-up page address that the button below must open.
        String supplyUrl = server.recordAbnormal(OPEN_ID, "东单", 300);
        MainActivity main = CityScreens.openRideTab(BEIJING);
        CityScreens.rideFragment(main).getView().findViewById(R.id.tvRideRecord).performClick();
        MyWalletDetailAct bills = CityScreens.follow(main, MyWalletDetailAct.class);
        View notice = bills.findViewById(R.id.scrollNoticeView);
        // The scrolling notice only shows once the abnormal trip has been loaded.
        CityScreens.waitFor(() -> notice.getVisibility() == View.VISIBLE);
        notice.performClick();
        BeiJingDanBianActivity toMakeUp = CityScreens.follow(bills, BeiJingDanBianActivity.class);
        RecyclerView trips = toMakeUp.findViewById(R.id.recyclerViewMatching);
        CityScreens.waitFor(() -> trips.getAdapter().getItemCount() == 1 && trips.getChildCount() == 1);
        View trip = trips.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东单", CityScreens.text(trip, R.id.tvInStation));
        // With no exit recorded, the exit column reads 需填补缺失站点.
        assertEquals("需填补缺失站点", CityScreens.text(trip, R.id.tvOutStation));
        assertTrue(CityScreens.text(trip, R.id.txt_time), CityScreens.text(trip, R.id.txt_time).endsWith(" 进站"));

        // 补票 opens the stand-in's page of this trip, which names it
        trip.findViewById(R.id.tvBtn).performClick();
        String url = CityScreens.pageOpened(toMakeUp);
        assertTrue(url, url.startsWith(server.baseUrl() + "/subwaycode/supply/"));
        assertEquals(supplyUrl, url);
        String html = page(url);
        assertTrue(html, html.contains("进站：东单"));
    }

    /** The page at the address, which must answer 200. */
    private static String page(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // The response code is asserted before the body is read; try-with-resources closes the
        // stream.
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int position(RecyclerView list, String channelType) {
        // The position is read from the adapter's data, not from views, so it holds for rows that
        // are not laid out. The type must be on offer: the loop has no end check, so an absent
        // type makes get throw IndexOutOfBoundsException.
        List<?> offered = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = 0;
        while (!channelType.equals(((RPPayChannelBean) offered.get(at)).getPayChannelType())) {
            at++;
        }
        return at;
    }
}
