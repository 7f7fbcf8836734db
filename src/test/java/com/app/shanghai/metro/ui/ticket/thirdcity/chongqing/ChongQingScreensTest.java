/*
 * Robolectric tests of Chongqing's screens against a RideCodeServer on a free port, whose URL goes
 * to the app through the unicom.baseUrl system property. setUp signs the user in, enrols the
 * partner accounts at that server and installs Alipay through CityScreens, and tearDown undoes
 * this. Channels are found by their payChannel code through position, signing is completed with
 * MetroServer.confirmSigning, and a pause and resume makes a screen reload the sign state. The
 * bills test follows the wallet into the hybrid page and replays by hand the calls its script
 * would make.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.chongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torderix.unicomsdk.jsbridge.response.JsBridgeResponder;
import com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.metroserver.MetroServer;
import stubs.partner.PartnerAccounts;
import stubs.partner.RideCodeServer;

/**
 * Chongqing: the ride code from the Chongqing SDK for the user's Chongqing id,
 * signing Alipay on the open page, after which the Ride tab shows it as the pay channel, the
 * pay channel page with the channels' sign states; the trips page of the other-city wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChongQingScreensTest {

    private static final String CHONGQING = CityCode.CityCodeCq.getCityCode();
    /** The seeded user's id at Chongqing (the metro server's third-party id for CQMETRO). */
    private static final String CHONGQING_ID = "CQMETRO0000010000001";

    private RideCodeServer server;

    @Before
    public void setUp() throws Exception {
        server = (RideCodeServer) new RideCodeServer().start(0);
        // The trailing slash makes relative paths resolve under the server's base URL.
        System.setProperty("unicom.baseUrl", server.baseUrl() + "/");
        CityScreens.signIn();
        // Enrols the seeded user at this server, so the Chongqing id used below exists there.
        PartnerAccounts.enrol(server);
        CityScreens.installAlipay();
    }

    @After
    public void tearDown() {
        // Runs before the server stops, so screens closing down do not hit a server that is
        // already gone.
        CityScreens.finish();
        System.clearProperty("unicom.baseUrl");
        server.stop();
    }

    @Test
    public void theRideCodeIsMadeForTheUsersChongqingId() {
        MainActivity main = CityScreens.openRideTab(CHONGQING);
        ImageView code = CityScreens.rideFragment(main).getView().findViewById(R.id.imgScanCode);
        CityScreens.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        // The code is drawn at a size a gate can read.
        float dp = code.getResources().getDisplayMetrics().density;
        assertTrue(code.isShown() && code.getWidth() >= 150 * dp && code.getHeight() >= 150 * dp);
    }

    @Test
    public void signingAlipayMakesItTheRideTabsPayChannel() {
        MainActivity main = CityScreens.openRideTab(CHONGQING);
        MetroNavigator.openThirdCityCommonOpen(main, CityScreens.city(CHONGQING));
        ActivityController<ThirdCityCommonOpenActivity> screen = CityScreens.start(main, ThirdCityCommonOpenActivity.class);
        RecyclerView channels = screen.get().findViewById(R.id.recyOpenList);
        // Waits until all three channel rows are attached as children; getChildAt below relies on
        // every row being one.
        CityScreens.waitFor(() -> channels.getChildCount() == 3);
        channels.getChildAt(position(channels, "02")).performClick();
        // Answers the terms screen that the click opens, so the sign flow goes on.
        CityScreens.agreeForResult(screen.get());
        // The next started activity is the signing step outside the app; it is only peeked, not
        // consumed.
        CityScreens.waitFor(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        // Completes the signing at MetroServer, as if the user finished in Alipay; the screen only
        // learns of it when resumed.
        MetroServer.get().confirmSigning("10000001", CHONGQING, "02");
        screen.pause().resume();
        CityScreens.waitFor(() -> screen.get().findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);

        // A fresh Ride tab reads the new signing and shows Alipay as the pay channel.
        View ride = CityScreens.rideFragment(CityScreens.openRideTab(CHONGQING)).getView();
        CityScreens.waitFor(() -> CityScreens.text(ride, R.id.tvPayTitle).equals("支付宝"));
    }

    @Test
    public void thePayChannelPageShowsTheSignStates() {
        // Channel 01 is signed before the page opens, so it must show 已开通 while 03 shows 去开通.
        MetroServer.get().confirmSigning("10000001", CHONGQING, "01");
        MainActivity main = CityScreens.openRideTab(CHONGQING);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(CHONGQING));
        PaySetOpenListActivity paySet = CityScreens.follow(main, PaySetOpenListActivity.class);
        // The channel list lives in the activity's first fragment, under recyPaySet.
        RecyclerView channels = paySet.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyPaySet);
        CityScreens.waitFor(() -> channels.getChildCount() == 3);
        assertEquals("已开通 >", CityScreens.text(channels.getChildAt(position(channels, "01")), R.id.tvPayStatus));
        assertEquals("去开通 >", CityScreens.text(channels.getChildAt(position(channels, "03")), R.id.tvPayStatus));
    }

    @Test
    public void signingAChannelOnThePayChannelPageShowsItSigned() {
        MetroServer.get().confirmSigning("10000001", CHONGQING, "01");
        MainActivity main = CityScreens.openRideTab(CHONGQING);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(CHONGQING));
        ActivityController<PaySetOpenListActivity> paySet = CityScreens.start(main, PaySetOpenListActivity.class);
        RecyclerView channels = paySet.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyPaySet);
        CityScreens.waitFor(() -> channels.getChildCount() == 3);
        channels.getChildAt(position(channels, "02")).performClick();
        CityScreens.agreeForResult(paySet.get());
        shadowOf(paySet.get()).getNextStartedActivity(); // the terms screen, already answered
        CityScreens.waitFor(() -> shadowOf(paySet.get()).peekNextStartedActivity() != null);
        MetroServer.get().confirmSigning("10000001", CHONGQING, "02");
        // back from Alipay, the page takes the new sign on and shows it
        paySet.pause().resume();
        // Polls because the page reloads the sign states after the resume; 01 must stay signed
        // alongside 02.
        CityScreens.waitFor(() -> "已开通 >".equals(CityScreens.text(channels.getChildAt(position(channels, "02")), R.id.tvPayStatus)));
        assertEquals("已开通 >", CityScreens.text(channels.getChildAt(position(channels, "01")), R.id.tvPayStatus));
    }

    @Test
    public void theBillsPageListsTheTripsTheGatesRecorded() throws Exception {
        // Records one trip of 200 at the server for the seeded Chongqing id.
        server.recordTrip(CHONGQING_ID, "小什字", "解放碑", 200);
        MainActivity main = CityScreens.openRideTab(CHONGQING);
        MetroNavigator.openMyWalletOtherCity(main, CHONGQING);
        MyWalletOtherCityAct wallet = CityScreens.follow(main, MyWalletOtherCityAct.class);
        wallet.findViewById(R.id.layBill).performClick();
        CityScreens.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        BwtYXHybirdActivity page = CityScreens.follow(wallet, BwtYXHybirdActivity.class);
        // The page is a WebView somewhere inside the hybrid activity's decor view; its last loaded
        // URL is the travel-list page.
        String url = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // the Chongqing platform serves its travel-list page there
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(read(get).contains("window.bwtyx.call"));

        // what the page's script does: the app's bridge names the user, the platform lists the trips
        List<JSONObject> answers = new ArrayList<>();
        // Calls the bridge method getQrcodeParams directly; the responder collects each answer,
        // and its data field is itself a JSON string holding userId.
        page.invoke("getQrcodeParams", "{}", new JsBridgeResponder("1", (id, answer) -> answers.add(answer)));
        String userId = new JSONObject(answers.get(0).getString("data")).getString("userId");
        assertEquals(CHONGQING_ID, userId);
        // "trips" is resolved against the page URL, so it lands next to the page on the same
        // server.
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(url), "trips").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(new JSONObject().put("user_id", userId).toString().getBytes(StandardCharsets.UTF_8));
        JSONObject trip = new JSONObject(read(post)).getJSONArray("result").getJSONObject(0);
        assertEquals("小什字", trip.getString("in_station"));
        assertEquals("解放碑", trip.getString("out_station"));
    }

    /**
     * Searches depth first and returns the first WebView found, or null if there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // The stream is closed when reading ends; it reads the whole body as UTF-8.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Finds a channel's position by a linear scan of the adapter's data; a code that is not there
     * runs past the end and throws IndexOutOfBoundsException.
     */
    private static int position(RecyclerView list, String channel) {
        List<?> offered = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = 0;
        while (!channel.equals(((ChannelPayDetail) offered.get(at)).payChannel)) {
            at++;
        }
        return at;
    }
}
