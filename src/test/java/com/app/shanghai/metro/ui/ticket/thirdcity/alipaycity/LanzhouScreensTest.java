/*
 * Robolectric tests of Lanzhou, an interconnection-platform city, run against an InterconServer on
 * a free port whose URL is passed through the intercon.IAFCURLTEST system property and against a
 * reset MetroServer with a logged-in user. Most tests open the Ride tab's city list once and
 * dismiss it, because reading the platform's cities starts the session that stores the app id;
 * only then can platform.register and platform.bind act for appId(). The screens are then driven
 * through MetroNavigator intents, and texts lays a list out so its rows can be read. forget
 * removes the ride code stub, the chosen ticket type and the timers, then stops the platform.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPickScreenTest;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenFragment;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.TimeCountHangZhouUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;
import stubs.partner.InterconServer;

/**
 * Lanzhou, a city of the interconnection platform, through its screens: opening it from the
 * city list, its pay channels, picking it for its ride code and its bills.
 */
@RunWith(RobolectricTestRunner.class)
public class LanzhouScreensTest {

    /**
     * One key for Lanzhou everywhere: the merchant id and org id in lanzhou(), the org passed to
     * the platform, and the QR type expected after the city is picked.
     */
    private static final String ORG = "lanzhou_metro";
    private InterconServer platform;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server take any free port; its baseUrl is what the app is pointed at.
        platform = (InterconServer) new InterconServer().start(0);
        System.setProperty("intercon.IAFCURLTEST", platform.baseUrl());
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        // Also posts a login straight to MetroServer's handler, on top of the login done through
        // MessageTotalScreenTest.
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
    }

    @After
    public void forget() {
        SharePreferenceUtils.remove("TicketType");
        // Passing null clears the canned ride code result, so a later test gets no ride code
        // unless it sets one again.
        InsideOperationService.getInstance().answer(UnifyTrafficGenModel.class, null);
        // leaving the screens stops their refresh and polling timers
        TimeCountHangZhouUtil.cancel();
        TimeCountUtil.cancel();
        // Runs what the cancelled timers and closed screens left queued before the platform stops.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("intercon.IAFCURLTEST");
        platform.stop();
    }

    @Test
    public void openingFromTheCityListRegistersAndSignsTheChosenChannelOnceSigned() {
        MainActivity main = rideTab();
        Dialog cities = openCityList(main);
        // Nothing is registered yet, so Lanzhou's status must read no_open.
        View lanzhou = row(cities.findViewById(R.id.recyQrList), R.id.tvDesc, "兰州地铁");
        assertEquals(main.getString(R.string.no_open), ((TextView) lanzhou.findViewById(R.id.tvDescStatus)).getText().toString());
        lanzhou.findViewById(R.id.tvOpen).performClick();
        ThirdCityCommonOpenActivity open = Robolectric.buildActivity(ThirdCityCommonOpenActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // the platform's opening notice, then registering at Lanzhou Metro lists its channels
        shadowOf(Looper.getMainLooper()).idle();
        // tvSure accepts the platform's opening notice, which starts the registration that fills
        // the channel list.
        open.findViewById(R.id.tvSure).performClick();
        RecyclerView channels = open.findViewById(R.id.recyOpenList);
        // Waits for both channels, since texts only returns rows that are bound.
        CityPickScreenTest.runUntil(() -> texts(channels, R.id.tvOpen).size() == 2);
        assertEquals(main.getString(R.string.Goopen), texts(channels, R.id.tvOpen).get(1));

        // WeChat is signed outside the app: the screen waits for it, unsigned until it is done
        rowAt(channels, 1).performClick();
        // The screen checks the signing and shows "未签约" while WeChat is not bound at the platform.
        CityPickScreenTest.runUntil(() -> "未签约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, open.findViewById(R.id.successLayout).getVisibility());
        // Binding WeChat at the platform is enough: the open screen keeps polling and turns to its
        // success layout without another click.
        platform.bind(appId(), ORG, InterconServer.WECHAT);
        CityPickScreenTest.runUntil(() -> open.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theOpeningScreenStillShowsLanzhouAfterTheSystemRecreatesIt() {
        openCityList(rideTab()).dismiss();
        platform.register(appId(), ORG);
        // the Alipay-sign screen, then the Alipay-inside one
        for (boolean inside : new boolean[] {false, true}) {
            QrMarchant lanzhou = lanzhou(1);
            // Selects which of the two opening screens the loop is checking: false for the
            // Alipay-sign one, true for the Alipay-inside one.
            lanzhou.isAlipayInsde = inside;
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            MetroNavigator.openThirdCityCommonOpen(from, lanzhou);
            ActivityController<ThirdCityCommonOpenActivity> open = Robolectric.buildActivity(
                    ThirdCityCommonOpenActivity.class, shadowOf(from).getNextStartedActivity()).setup();
            RecyclerView channels = open.get().findViewById(R.id.recyOpenList);
            CityPickScreenTest.runUntil(() -> texts(channels, R.id.tvOpen).size() == 2);
            // recreate destroys the activity and builds it again from saved state, so each
            // restored fragment must still have the merchant to show the Lanzhou name.
            open.recreate();
            for (Fragment screen : open.get().getSupportFragmentManager().getFragments()) {
                assertEquals("兰州地铁", ((TextView) screen.getView().findViewById(R.id.tvCityTips)).getText().toString());
            }
        }
    }

    @Test
    public void thePayChannelsShowWhatIsSignedAtThePlatform() {
        openCityList(rideTab()).dismiss();
        platform.register(appId(), ORG);
        // A bind without a channel argument signs only the first channel, hence has_open first and
        // Goopen second.
        platform.bind(appId(), ORG);
        QrMarchant lanzhou = lanzhou(1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openPaySetOpenList(from, lanzhou);
        ActivityController<PaySetOpenListActivity> controller = Robolectric.buildActivity(PaySetOpenListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        PaySetOpenListActivity pay = controller.get();
        RecyclerView channels = pay.findViewById(R.id.recyOpenList);
        CityPickScreenTest.runUntil(() -> texts(channels, R.id.tvOpen).size() == 2);
        assertEquals(pay.getString(R.string.has_open), texts(channels, R.id.tvOpen).get(0));
        assertEquals(pay.getString(R.string.Goopen), texts(channels, R.id.tvOpen).get(1));
        // the pay list screen still has its merchant when the system recreates it
        controller.recreate();
    }

    @Test
    public void lanzhousOwnPayScreenShowsWhatIsSignedAtThePlatform() {
        openCityList(rideTab()).dismiss();
        platform.register(appId(), ORG);
        platform.bind(appId(), ORG);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openPaySetOpenList(from, lanzhou(1));
        ActivityController<PaySetOpenListActivity> controller = Robolectric.buildActivity(PaySetOpenListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        PaySetOpenListActivity pay = controller.get();
        // The fragment is added straight into flContent with commitNow, so its view exists as soon
        // as the call returns.
        LanZhouPayListOpenFragment screen = LanZhouPayListOpenFragment.newInstance(lanzhou(1));
        pay.getSupportFragmentManager().beginTransaction().add(R.id.flContent, screen).commitNow();
        RecyclerView channels = screen.getView().findViewById(R.id.recyOpenList);
        CityPickScreenTest.runUntil(() -> texts(channels, R.id.tvOpen).size() == 2);
        assertEquals(pay.getString(R.string.has_open), texts(channels, R.id.tvOpen).get(0));
        assertEquals(pay.getString(R.string.Goopen), texts(channels, R.id.tvOpen).get(1));
        // the screen still has its merchant when the system recreates it
        controller.recreate();
    }

    @Test
    public void eachCitysOwnOpeningScreenShowsWhatIsSignedAtThePlatform() {
        openCityList(rideTab()).dismiss();
        platform.register(appId(), ORG);
        platform.bind(appId(), ORG);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty string is passed; the city fragments under test are put into this activity by
        // hand below.
        MetroNavigator.openThirdCityCommonOpenByString(from, "");
        ThirdCityCommonOpenActivity open = Robolectric.buildActivity(ThirdCityCommonOpenActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Each city's own fragment is given the Lanzhou merchant and swapped into the same
        // container in turn; each must show the first channel as signed at the platform.
        for (Fragment screen : new Fragment[] {HangZhouOpenFragment.newInstance(lanzhou(1)),
                LanZhouOpenFragment.newInstance(lanzhou(1)), NingBoOpenFragment.newInstance(lanzhou(1)),
                XuZhouOpenFragment.newInstance(lanzhou(1))}) {
            open.getSupportFragmentManager().beginTransaction().replace(R.id.flContent, screen).commitNow();
            RecyclerView channels = screen.getView().findViewById(R.id.recyOpenList);
            CityPickScreenTest.runUntil(() -> texts(channels, R.id.tvOpen).size() == 2);
            assertEquals(open.getString(R.string.has_open), texts(channels, R.id.tvOpen).get(0));
        }
    }

    @Test
    public void pickingLanzhouOnceSignedShowsItsRideCode() {
        MainActivity main = rideTab();
        openCityList(main).dismiss();
        // opened and Alipay signed at the platform; the Alipay app renders the code it authorises
        platform.register(appId(), ORG);
        platform.bind(appId(), ORG);
        // The code bytes are Base64 encoded without line breaks, the form the answer's cardCode
        // field carries.
        String card = Base64.encodeToString("LZ-RIDE-CODE".getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP);
        // Every UnifyTrafficGenModel call now returns SUCCESS with this JSON; cardConfig is itself
        // a JSON string, which is why its quotes are escaped twice.
        InsideOperationService.getInstance().answer(UnifyTrafficGenModel.class, new OperationResult<>(
                UnifyTrafficGenCode.SUCCESS, "{\"cardCode\":\"" + card + "\",\"cardConfig\":\"{\\\"QR_MR_SEC\\\":5,\\\"QR_AR_SEC\\\":60}\"}"));

        shadowOf(Looper.getMainLooper()).idle();
        // The list is opened again so it reads the new sign state, which must now be has_open.
        View lanzhou = row(openCityList(main).findViewById(R.id.recyQrList), R.id.tvDesc, "兰州地铁");
        assertEquals(main.getString(R.string.has_open), ((TextView) lanzhou.findViewById(R.id.tvDescStatus)).getText().toString());
        lanzhou.performClick();
        CityPickScreenTest.runUntil(() -> ride(main) instanceof AliPayInsdeTicketFragment);
        ImageView code = ride(main).getView().findViewById(R.id.imgScanCode);
        // A BitmapDrawable means a code was drawn from the answer, not just the placeholder image.
        CityPickScreenTest.runUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals(ORG, AppUserInfoUitl.getInstance().getCurrentQrType());
    }

    @Test
    public void pickingLanzhouWhenAlipayMakesNoCodeTellsWhyOnTheRideTab() {
        MainActivity main = rideTab();
        openCityList(main).dismiss();
        // opened and Alipay signed at the platform, but the Alipay app makes no code: the SDK
        // reports that, and the code screen shows it
        platform.register(appId(), ORG);
        platform.bind(appId(), ORG);

        shadowOf(Looper.getMainLooper()).idle();
        row(openCityList(main).findViewById(R.id.recyQrList), R.id.tvDesc, "兰州地铁").performClick();
        CityPickScreenTest.runUntil(() -> ride(main) instanceof AliPayInsdeTicketFragment);
        // No ride code answer is set, so the SDK call gives no code; the screen's toast begins
        // with 8000.
        CityPickScreenTest.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("8000"));
        ImageView code = ride(main).getView().findViewById(R.id.imgScanCode);
        // The image keeps the scan_ray placeholder, since no code was drawn.
        assertEquals(R.drawable.scan_ray, shadowOf(code.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theBillsAreTheCrossCityOrdersAtThePlatform() throws Exception {
        openCityList(rideTab()).dismiss();
        platform.register(appId(), ORG);
        // An amount of "400" shows as "-4.00" plus the yuan suffix; across type 1 supplies the
        // start station and type 2 the end station.
        platform.addOrder(appId(), ORG, new JSONObject().put("orderCode", "LZ0001").put("amount", "400")
                .put("tradeSubject", "兰州地铁乘车").put("tradeTime", "20260201083000")
                .put("acrossInfoList", new JSONArray()
                        .put(new JSONObject().put("acrossType", 1).put("stationName", "兰州西站").put("acrossTime", "2026-02-01 08:10:00"))
                        .put(new JSONObject().put("acrossType", 2).put("stationName", "东方红广场").put("acrossTime", "2026-02-01 08:30:00"))));
        // Makes Lanzhou the current city, so the bills screen reads from the platform.
        AppUserInfoUitl.getInstance().saveCurrentCity(lanzhou(1));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyWalletDetail(from);
        MyWalletDetailAct bills = Robolectric.buildActivity(MyWalletDetailAct.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        CityPickScreenTest.runUntil(() -> texts(list, R.id.txt_money).size() == 1);
        assertEquals("-4.00" + bills.getString(R.string.yuan), texts(list, R.id.txt_money).get(0));
        assertEquals("兰州西站", texts(list, R.id.txt_station_start).get(0));
        assertEquals("东方红广场", texts(list, R.id.txt_station_end).get(0));
    }

    /** The launcher's Ride tab for the signed-in user. */
    private static MainActivity rideTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is the Ride tab; ride() finds its fragment by the third entry of main_tabs.
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The city list of the Ride tab; reading the platform's cities starts the user's session there. */
    private static Dialog openCityList(MainActivity main) {
        // ll_select_qrcode opens the merchant list; the wait checks both the dialog type and that
        // it is showing, as the latest dialog could be another one.
        ride(main).getView().findViewById(R.id.ll_select_qrcode).performClick();
        CityPickScreenTest.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MerchantQrListDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static QrMarchant lanzhou(int status) {
        QrMarchant lanzhou = new QrMarchant();
        lanzhou.merchantId = ORG;
        lanzhou.merchantName = "兰州地铁";
        lanzhou.orgID = ORG;
        lanzhou.orgName = "兰州地铁";
        lanzhou.isInterconnection = true;
        lanzhou.status = status;
        // state mirrors status: true only when status is 1.
        lanzhou.state = status == 1;
        return lanzhou;
    }

    private String appId() {
        // Reads the app id that the city list's session stored; it is "" until that has happened.
        return RuntimeEnvironment.getApplication().getSharedPreferences("iafc_intercon", 0).getString("appId", "");
    }

    private static Fragment ride(MainActivity main) {
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View row(RecyclerView list, int id, String text) {
        List<String> all = texts(list, id);
        // The failure message lists every text found, so a missing row shows what the list held.
        assertTrue(all.toString(), all.contains(text));
        // If several rows carry the same text, the first one is returned.
        return rowAt(list, all.indexOf(text));
    }

    private static View rowAt(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Measuring and laying the list out at 1080 by 6000 binds its rows; a row still without a
        // holder is skipped, so the result can be shorter than the item count.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        List<String> texts = new ArrayList<>();
        // A list with no adapter yet gives an empty result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }
}
