/*
 * Checks single rules of the Guangzhou SDK by calling its classes directly, without a server. The
 * action-callback tests feed hand-built ApiResponse2 objects into a callback class and read what
 * reaches the shared GzCallBack. Successes go into results, and failures go into failures as
 * "errno:err". Other tests cover the preference cache's expiry, the ServerClock offset,
 * Sm2Signer's output length, QR code text, and the top bar and error page of a BrowserActivity
 * built by Robolectric.
 */
package com.melrerex.gzmetrolite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.crypto.Sm2Signer;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.http.GzCallBack;
import com.melrerex.gzmetrolite.module.BrowserActivity;
import com.melrerex.gzmetrolite.utils.ColorUtils;
import com.melrerex.gzmetrolite.utils.QrCodeUtils;
import com.melrerex.gzmetrolite.utils.StatusBarUtils;
import com.melrerex.gzmetrolite.utils.cache.PreferenceStore;
import com.melrerex.gzmetrolite.utils.time.ServerClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Guangzhou SDK: result mapping of the action callbacks, the partner check, cache expiry, server clock,
 * status-bar colour rule and the colour a page sets on the browser's top bar.
 */
@RunWith(RobolectricTestRunner.class)
public class GzSdkRulesTest {

    private final List<APIResult> results = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private final GzCallBack callBack = new GzCallBack() {
        @Override
        public void onSuccess(APIResult apiResult) {
            results.add(apiResult);
        }

        @Override
        public void onFail(int errno, String err) {
            failures.add(errno + ":" + err);
        }
    };

    /**
     * Builds a response with the given code and data and a fixed message "m".
     */
    private static ApiResponse2 response(String code, String data) {
        ApiResponse2 response = new ApiResponse2();
        response.setCode(code);
        response.setMsg("m");
        response.setData(data);
        return response;
    }

    @Test
    public void openStatusIsActiveWhenAChannelIsSigned() {
        PayChannelStatusCallback callback = new PayChannelStatusCallback(GzPresenter.getInstance(), callBack);
        // A list with any entry whose signstatus is Y gives ACTIVE, and one with only N gives
        // INACTIVE. A response coded FAIL gives an APIResult with code 20003. Results are read in
        // call order.
        callback.onSuccess(response("OK", "[{\"channel\":\"1\",\"signstatus\":\"N\"},{\"channel\":\"2\",\"signstatus\":\"Y\"}]"));
        callback.onSuccess(response("OK", "[{\"channel\":\"1\",\"signstatus\":\"N\"}]"));
        callback.onSuccess(response("FAIL", null));
        assertEquals("{\"status\":\"ACTIVE\"}", results.get(0).getData());
        assertEquals("{\"status\":\"INACTIVE\"}", results.get(1).getData());
        assertEquals(20003, results.get(2).getCode());
    }

    @Test
    public void supplementListComesFromTheListField() {
        // Only the list field is passed on as data, serialised back to JSON. The total is dropped
        // and the code is 10000.
        new ResultDataCallback(GzPresenter.getInstance(), callBack).onSuccess(response("OK", "{\"list\":[{\"a\":\"1\"}],\"total\":1}"));
        assertEquals(10000, results.get(0).getCode());
        assertEquals("[{\"a\":\"1\"}]", results.get(0).getData());
    }

    @Test
    public void actionsNeedAnInitialisedPartner() {
        // No partner has been initialised in this test, so the call must fail at once; failures is
        // read straight after, with no looper pumping.
        GzPresenter.with(RuntimeEnvironment.getApplication()).call(GzApi.GET_SUP_LIST, "{\"appUserId\":\"u\"}", callBack);
        assertEquals(ResponseCode.ERROR_PARTNER_INFO + ":获取patnerid失败，请重新初始化sdk", failures.get(0));
    }

    @Test
    public void cachedValueExpires() throws InterruptedException {
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        // A third argument of 0 makes the entry unreadable 5 ms later, while the two-argument put
        // below keeps it.
        store.put("k", "v", 0);
        Thread.sleep(5);
        assertNull(store.getString("k"));
        store.put("k", "v");
        assertEquals("v", store.getString("k"));
    }

    @Test
    public void serverClockAppliesTheOffset() {
        // ServerClock is static, so it is reset before and after to keep other tests from seeing
        // this offset. Syncing to a time 60 s ahead must give a server time more than 59 s ahead;
        // the 1 s margin covers time passing between the calls.
        ServerClock.reset();
        assertFalse(ServerClock.isSynced());
        ServerClock.sync(System.currentTimeMillis() + 60_000);
        assertTrue(ServerClock.getServerTime().getTime() - System.currentTimeMillis() > 59_000);
        ServerClock.reset();
    }

    @Test
    public void sm2SignaturesAreAlways64Bytes() {
        // Signs 1500 messages, whose two bytes are the low byte and the next byte of i, all with
        // the same key. Each signature must be exactly 64 bytes.
        for (int i = 0; i < 1500; i++) {
            assertEquals(64, Sm2Signer.sign(new byte[]{(byte) i, (byte) (i >> 8)},
                    "3945208F7B2144B13F36E38AC6D39F95889393692860B51A42FB81EF4DF7C5B8").length);
        }
    }

    @Test
    public void aShortAppUserIdStillGivesACode() {
        GZQRLib.setAppUserId(RuntimeEnvironment.getApplication(), "u1");
        // The clock is synced to local time before generating and reset afterwards.
        ServerClock.sync(System.currentTimeMillis());
        String code = QrCodeUtils.generateQrCode(RuntimeEnvironment.getApplication(), "475A010000010102", "00000000", "", 0);
        ServerClock.reset();
        assertTrue(code.startsWith("GZ"));
    }

    @Test
    public void thePageSetsTheTopBarToItsColourFromTheBridgeThread() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // The bridge method runs on its own thread and is joined. Idling the main looper then runs
        // any UI work it posted, after which the top bar must hold a ColorDrawable of that colour.
        Thread bridge = new Thread(() -> browser.new JsBridge().setStatusbarBgColor("#1A73E8"));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#1A73E8"),
                ((ColorDrawable) browser.findViewById(R.id.ll_top).getBackground()).getColor());
    }

    @Test
    public void aReloadThatLoadsHidesTheErrorPage() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        WebView webView = browser.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An error, then a click on reload, then a finished load: the error page must end up GONE.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "offline", "https://example.com/");
        browser.findViewById(R.id.btn_reload).performClick();
        client.onPageFinished(webView, "https://example.com/");
        assertEquals(View.GONE, browser.findViewById(R.id.ll_error_page).getVisibility());
    }

    @Test
    public void colourRules() {
        // A hex colour without "#" still parses, and unparsable text falls back to white. White
        // counts as light, while the blue does not.
        assertEquals(Color.parseColor("#FF0000"), ColorUtils.parseColor("FF0000"));
        assertEquals(Color.WHITE, ColorUtils.parseColor("not a colour"));
        assertTrue(StatusBarUtils.isLightColor(Color.WHITE));
        assertFalse(StatusBarUtils.isLightColor(Color.parseColor("#1A73E8")));
    }
}
