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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityJobs;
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
public class HuHeHaoTeJobsTest {

    private static final String HOHHOT = CityCode.CityCodeHHHT.getCityCode();
    private static final String THIRD_ID = "QC0000010000001";

    private FounderMetroServer server;

    @Before
    public void setUp() throws Exception {
        server = (FounderMetroServer) new FounderMetroServer().start(0);
        HttpManager.setServer(server.baseUrl());
        CityJobs.signIn();
        PartnerAccounts.enrol(server);
        CityJobs.installAlipay();
    }

    @After
    public void tearDown() {
        CityJobs.finish();
        HttpManager.setServer(null);
        server.stop();
    }

    @Test
    public void openingWithAlipayShowsTheRideCode() throws Exception {
        MainActivity main = CityJobs.openRideTab(HOHHOT);
        View ride = CityJobs.rideFragment(main).getView();
        CityJobs.waitFor(() -> CityJobs.text(ride, R.id.tvNoticeTips).equals("用户未开通乘车码"));

        MetroNavigator.openThirdCityCommonOpen(main, CityJobs.city(HOHHOT));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityJobs.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        CityJobs.waitFor(() -> channels.getChildCount() == 1);
        channels.getChildAt(0).performClick();
        CityJobs.agreeForResult(screen.get());
        signInAlipay();
        screen.pause().resume();
        CityJobs.waitFor(() -> screen.get().findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);

        // the city list now reads Hohhot opened, and picking it there shows its code
        View again = CityJobs.pickFromCityList(CityJobs.switchCity(main, CityCode.CityCodeSh.getCityCode()), "呼和浩特地铁");
        ImageView code = again.findViewById(R.id.imgScanCode);
        CityJobs.waitFor(() -> code.getDrawable() instanceof BitmapDrawable && CityJobs.text(again, R.id.tvPayTitle).equals("支付宝"));
    }

    @Test
    public void thePayChannelScreenSignsAlipay() {
        MainActivity main = CityJobs.openRideTab(HOHHOT);
        MetroNavigator.openPaySetOpenList(main, CityJobs.city(HOHHOT));
        ActivityController<PaySetOpenListActivity> screen = CityJobs.start(main, PaySetOpenListActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyPaySet);
        CityJobs.waitFor(() -> channels.getChildCount() == 1);
        assertEquals("去开通", CityJobs.text(channels.getChildAt(0), R.id.tvPayStatus));

        channels.getChildAt(0).performClick();
        CityJobs.agreeForResult(screen.get());
        signInAlipay();
        screen.pause().resume();
        CityJobs.waitFor(() -> channels.getChildCount() == 1 && CityJobs.text(channels.getChildAt(0), R.id.tvPayStatus).equals("已开通"));
    }

    @Test
    public void theOrdersListShowsTheRidesTheGatesRecorded() {
        server.recordTrip(THIRD_ID, "新华广场", "塔利", 300);
        MainActivity main = CityJobs.openRideTab(HOHHOT);
        RecyclerView orders = CityJobs.bills(main, 1);
        assertEquals("新华广场-塔利", CityJobs.text(orders.getChildAt(0), R.id.itemStationNameTv));
        assertEquals("未支付", CityJobs.text(orders.getChildAt(0), R.id.itemPayStatusTv));
    }

    /** The user agrees in Alipay, which the Hohhot server learns of. */
    private void signInAlipay() {
        CityJobs.waitFor(() -> {
            server.confirmSigning(THIRD_ID);
            return server.isBound(THIRD_ID);
        });
    }
}
