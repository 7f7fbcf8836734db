/*
 * Exercises the Wuhan ride screens, with Alipay installed and the Bluetooth adapter enabled in
 * setUp, and with MetroServer confirming signings for user 10000001. Opening runs as it does for
 * the other cities: click the APMP channel, agree to the terms, wait for a started activity,
 * confirm the signing on the server, then pause and resume the screen so it shows success. The
 * first test then switches to Shanghai, waits for its SDK to run, picks Wuhan from the city list
 * and checks both the code and that Bluetooth stayed on. position turns a channel name into its
 * adapter row, which the tests also use as a child index.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillDetailActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.metroserver.MetroServer;

/**
 * Wuhan, whose ride code the metro server issues while Bluetooth is on: opening the city
 * and signing Alipay, then the ride code; the pay channel page; the trips.
 */
@RunWith(RobolectricTestRunner.class)
public class WuHanScreensTest {

    private static final String WUHAN = CityCode.CityCodeWh.getCityCode();

    @Before
    public void setUp() {
        CityScreens.signIn();
        CityScreens.installAlipay();
        // Bluetooth is on from the start because the Wuhan code depends on it, and the first
        // test's last check relies on it still being on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        CityScreens.finish();
    }

    @Test
    public void signingAlipayShowsTheRideCode() throws Exception {
        MainActivity main = CityScreens.openRideTab(WUHAN);
        View notOpened = CityScreens.rideFragment(main).getView();
        // The not-opened text in tvNoticeTips is the screen's state before any signing.
        CityScreens.waitFor(() -> CityScreens.text(notOpened, R.id.tvNoticeTips).equals("未开通武汉乘车码"));

        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(WUHAN));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        // Two channels are offered; waiting for two children means both rows are laid out, so the
        // adapter index from position is also the child index.
        CityScreens.waitFor(() -> channels.getChildCount() == 2);
        channels.getChildAt(position(channels, "APMP")).performClick();
        CityScreens.agreeForResult(screen.get());
        // peekNextStartedActivity leaves the intent queued; only its presence is checked here.
        CityScreens.waitFor(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        MetroServer.get().confirmSigning("10000001", WUHAN, "APMP");
        screen.pause().resume();
        CityScreens.waitFor(() -> screen.get().findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);

        // the Shanghai code runs first (its engine's stop leaves the phone's Bluetooth on), then
        // the user picks Wuhan from the city list
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CityScreens.switchCity(main, CityCode.CityCodeSh.getCityCode());
        // Waiting for the Shanghai SDK to run means that picking Wuhan afterwards stops a running
        // engine, which is what the later Bluetooth check covers.
        CityScreens.waitFor(() -> ((TicketFragmentNew) CityScreens.rideFragment(main)).isSdkRunning());
        View ride = CityScreens.pickFromCityList(main, "武汉地铁");
        ImageView code = ride.findViewById(R.id.imgScanCode);
        CityScreens.waitFor(() -> code.getDrawable() instanceof BitmapDrawable && CityScreens.text(ride, R.id.tvPayTitle).equals("支付宝"));
        // The adapter was enabled in setUp; this check passes only if nothing during the switch
        // turned it off.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void thePayChannelPageSignsAlipay() {
        MainActivity main = CityScreens.openRideTab(WUHAN);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(WUHAN));
        ActivityController<PaySetOpenListActivity> paySet = CityScreens.start(main, PaySetOpenListActivity.class);
        // Here the list sits in the first fragment of the pay channel activity, not in the
        // activity's own layout.
        RecyclerView channels = paySet.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyPaySet);
        CityScreens.waitFor(() -> channels.getChildCount() == 2);
        // Before any signing, both APMP and WX read the not-opened text.
        assertEquals("去开通", CityScreens.text(channels.getChildAt(position(channels, "APMP")), R.id.tvPayStatus));
        assertEquals("去开通", CityScreens.text(channels.getChildAt(position(channels, "WX")), R.id.tvPayStatus));

        channels.getChildAt(position(channels, "APMP")).performClick();
        CityScreens.agreeForResult(paySet.get());
        CityScreens.waitFor(() -> {
            Intent started = shadowOf(paySet.get()).getNextStartedActivity();
            return started != null && String.valueOf(started.getData()).startsWith("alipays://");
        });
        MetroServer.get().confirmSigning("10000001", WUHAN, "APMP");
        paySet.pause().resume();
        // Both rows must be present again before the APMP status is read, because position gives a
        // child index.
        CityScreens.waitFor(() -> channels.getChildCount() == 2
                && CityScreens.text(channels.getChildAt(position(channels, "APMP")), R.id.tvPayStatus).equals("已开通"));
    }

    @Test
    public void theTripsListTheRidesBilledInWuhan() {
        MainActivity main = CityScreens.openRideTab(WUHAN);
        CityScreens.rideFragment(main).getView().findViewById(R.id.tvRideRecord).performClick();
        MyWalletDetailAct bills = CityScreens.follow(main, MyWalletDetailAct.class);
        RecyclerView rides = bills.findViewById(R.id.recyclerView);
        CityScreens.waitFor(() -> rides.getChildCount() == 1);
        // The station text joins start and end with a spaced dash, and the fare shows the yuan
        // sign with two decimals.
        assertEquals("汉口火车站 - 江汉路", CityScreens.text(rides.getChildAt(0), R.id.itemStationNameTv));
        assertEquals("¥3.00", CityScreens.text(rides.getChildAt(0), R.id.itemPayMoneyTv));

        // a trip's row opens the trip's detail
        rides.getChildAt(0).performClick();
        WuHanBillDetailActivity detail = CityScreens.follow(bills, WuHanBillDetailActivity.class);
        // trim removes the spacing around the station text in the detail view before it is
        // compared.
        assertEquals("汉口火车站", CityScreens.text(detail.getWindow().getDecorView(), R.id.tripInStationTv).trim());
    }

    private static int position(RecyclerView list, String channel) {
        List<?> offered = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = 0;
        // A channel name with no match runs the index past the list, and get throws, which fails
        // the test.
        while (!channel.equals(((ChannelPayDetail) offered.get(at)).ChannelPay)) {
            at++;
        }
        return at;
    }
}
