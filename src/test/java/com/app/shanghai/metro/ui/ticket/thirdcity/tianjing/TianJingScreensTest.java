/*
 * Exercises the Tianjin ride screens against a TjSdkServer that the Tianjin SDK is pointed at
 * before it is initialised. The two opening tests follow the same sequence: click pay way 102,
 * agree to the terms, wait for the SDK to hand the agreement page to the system, have the server
 * confirm the signing for OPEN_ID, then pause and resume the screen so it reads the new state. The
 * trips test instead sets the SDK's user directly, opens the ride code through the SDK, records an
 * entry and an exit on the server and then reads the resulting trip. position turns a pay way into
 * its adapter row.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.tianjing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import abc.data.UserInfoManager;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.torderix.tjsdk.entity.PayChannelEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.partner.PartnerAccounts;
import stubs.partner.TjSdkServer;

/** Tianjin: the ride code from the Tianjin SDK, opening it, pay ways, trips. */
@RunWith(RobolectricTestRunner.class)
public class TianJingScreensTest {

    private static final String TIANJIN = CityCode.CityCodeTj.getCityCode();
    /**
     * The same open id is passed to setUserInfo, confirmSigning, enter and exit, so the server's
     * records and the SDK's user line up.
     */
    private static final String OPEN_ID = "TJ0000010000001";

    private TjSdkServer server;

    @Before
    public void setUp() throws Exception {
        // Started with 0; the address that both the SDK and agreementPageOpened use is read back
        // through baseUrl.
        server = (TjSdkServer) new TjSdkServer().start(0);
        // the SDK's domain setting points at the server; the SDK takes it when initialised
        TJMetroSdk.getInstance().setDebugDomain(server.baseUrl());
        TJMetroSdk.getInstance().initRideSdk(RuntimeEnvironment.getApplication(), AppConstants.TJ_APP_KEY, AppConstants.TJ_APP_SECRET);
        CityScreens.signIn();
        PartnerAccounts.enrol(server);
    }

    @After
    public void tearDown() {
        CityScreens.finish();
        server.stop();
    }

    @Test
    public void openingAndSigningAlipayShowsTheRideCode() throws Exception {
        MainActivity main = CityScreens.openRideTab(TIANJIN);
        View ride = CityScreens.rideFragment(main).getView();
        // Before anything is opened, the ride view's notice title shows the code-making failure
        // text.
        CityScreens.waitFor(() -> CityScreens.text(ride, R.id.tvNoticeTitle).equals("生码失败"));

        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(TIANJIN));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView ways = screen.get().findViewById(R.id.recyOpenList);
        // Three pay ways are offered; rows are found by pay way through position, not by their
        // order.
        CityScreens.waitFor(() -> ways.getAdapter().getItemCount() == 3);
        ways.findViewHolderForAdapterPosition(position(ways, "102")).itemView.performClick();
        CityScreens.agreeForResult(screen.get());
        CityScreens.waitFor(this::agreementPageOpened);
        // The server records the signing for OPEN_ID and pay way 102 only after the agreement page
        // has been seen, as it would be when a user finishes there.
        server.confirmSigning(OPEN_ID, "102");
        screen.pause().resume();
        CityScreens.waitFor(() -> screen.get().findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);

        // the city list now reads Tianjin opened, and picking it there shows its code
        View again = CityScreens.pickFromCityList(CityScreens.switchCity(main, CityCode.CityCodeSh.getCityCode()), "天津轨道交通");
        ImageView code = again.findViewById(R.id.imgScanCode);
        CityScreens.waitFor(() -> code.getDrawable() instanceof BitmapDrawable && CityScreens.text(again, R.id.tvPayTitle).equals("支付宝"));
    }

    @Test
    public void thePayWaysScreenSignsAlipayAndMakesItTheDefault() {
        MainActivity main = CityScreens.openRideTab(TIANJIN);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(TIANJIN));
        ActivityController<PaySetOpenListActivity> screen = CityScreens.start(main, PaySetOpenListActivity.class);
        RecyclerView ways = screen.get().findViewById(R.id.recyPaySet);
        // Both the adapter count and the laid-out child count must reach 3, so every row has a
        // view holder to look up.
        CityScreens.waitFor(() -> ways.getAdapter().getItemCount() == 3 && ways.getChildCount() == 3);
        View alipay = ways.findViewHolderForAdapterPosition(position(ways, "102")).itemView;
        assertEquals("去开通", CityScreens.text(alipay, R.id.tvPayStatus));

        alipay.performClick();
        CityScreens.agreeForResult(screen.get());
        CityScreens.waitFor(this::agreementPageOpened);
        server.confirmSigning(OPEN_ID, "102");
        screen.pause().resume();
        // The holder is checked for null first, since the lookup can find none while the list
        // rebinds after the resume.
        CityScreens.waitFor(() -> ways.findViewHolderForAdapterPosition(position(ways, "102")) != null && CityScreens.text(
                ways.findViewHolderForAdapterPosition(position(ways, "102")).itemView, R.id.tvPayStatus).equals("已开通"));
        // Pay way 103 is untouched by the signing and still reads the not-opened text.
        assertEquals("去开通", CityScreens.text(ways.findViewHolderForAdapterPosition(position(ways, "103")).itemView, R.id.tvPayStatus));
    }

    @Test
    public void theTripsListShowsTheTripsTheGatesRecorded() {
        // the user opened the ride code earlier, then rode
        UserInfoManager.Holder.INSTANCE.setUserInfo(OPEN_ID, "tj-token-10000001");
        // opened receives either "opened" or the error code, so the wait ends on any answer; which
        // outcome occurred is not asserted.
        List<String> opened = new ArrayList<>();
        TJMetroSdk.getInstance().openQrCodeBusiness(new OnOpenQrCodeBusinessCallBack() {
            @Override
            public void success() {
                opened.add("opened");
            }

            @Override
            public void error(String code, String message) {
                opened.add(code);
            }
        });
        CityScreens.waitFor(() -> !opened.isEmpty());
        // The entry and exit are recorded on the server before the ride tab opens, so the trips
        // page finds them on its first load.
        server.enter(OPEN_ID, "小白楼");
        server.exit(OPEN_ID, "天津站", 300);
        MainActivity main = CityScreens.openRideTab(TIANJIN);
        CityScreens.rideFragment(main).getView().findViewById(R.id.tvRideRecord).performClick();
        MyWalletDetailAct bills = CityScreens.follow(main, MyWalletDetailAct.class);
        RecyclerView trips = bills.findViewById(R.id.recyclerView);
        CityScreens.waitFor(() -> trips.getAdapter().getItemCount() == 1 && trips.getChildCount() == 1);
        View trip = trips.getChildAt(0);
        assertEquals("小白楼—天津站", CityScreens.text(trip, R.id.itemStationNameTv));
        assertEquals("待支付", CityScreens.text(trip, R.id.itemPayStatusTv));
    }

    /** The SDK hands the Alipay agreement page to the system to show. */
    private boolean agreementPageOpened() {
        // getNextStartedActivity takes the intent off the application's queue, so each call sees a
        // started activity at most once; the check passes only when the intent's data begins with
        // the server's agreement path.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null && String.valueOf(started.getData()).startsWith(server.baseUrl() + "/tjsdk/alipay/agreement");
    }

    private static int position(RecyclerView list, String payWay) {
        // The adapter's data list holds each row's PayChannelEntity in row order.
        List<?> offered = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = 0;
        // The scan has no end check: a pay way that is not offered runs the index past the list,
        // and get throws, which fails the test.
        while (!payWay.equals(((PayChannelEntity) offered.get(at)).payWay)) {
            at++;
        }
        return at;
    }
}
