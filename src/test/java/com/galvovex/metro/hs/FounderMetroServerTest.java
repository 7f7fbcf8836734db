/*
 * Runs FounderMetroManager against a local FounderMetroServer that holds one user, with
 * HttpManager pointed at that server for the length of each test. Every SDK call returns a JSON
 * string, and the tests compare its rtCode. Between calls, server-side methods such as
 * confirmSigning, acceptPayments and recordTrip change that user's state. Login is the one
 * asynchronous step: login() blocks until its callback fills events, and every other call is
 * checked directly on its return value.
 */
package com.galvovex.metro.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovex.metro.hs.common.Callback;
import com.galvovex.metro.hs.http.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.partner.FounderMetroServer;

/**
 * Hohhot ride code through FounderMetroManager's own calls against the local server:
 * the code only after the Alipay channel is bound and checked at the gate, fares unpaid until
 * payment is accepted, a one-sided trade made up once, and a wrong access key refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FounderMetroServerTest {

    private FounderMetroServer server;
    private FounderMetroManager sdk;
    /**
     * Copy-on-write, because the login callback may add to it from another thread while login()
     * polls it on the test thread.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started on port 0, and every address the SDK uses is read back through baseUrl().
        server = (FounderMetroServer) new FounderMetroServer().start(0);
        // The access key registered here is the one wrongAccessKeyIsRefused deliberately does not
        // send.
        server.addUser("hh-user", "access-1", "13900000001");
        HttpManager.setServer(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // getInstance hands back a shared manager, so setContext and initSdk run again on it in
        // every test.
        sdk = FounderMetroManager.getInstance().setContext(app).initSdk("20000001", "00000006");
    }

    @After
    public void tearDown() {
        // The server setting is static, so it is cleared before the server stops rather than left
        // pointing at a closed port for later tests.
        HttpManager.setServer(null);
        server.stop();
    }

    @Test
    public void passCodeOnlyForABoundChannelAndTheGateAcceptsIt() throws Exception {
        login("access-1");
        assertEquals("login", events.get(0));
        // The user is logged in but no channel is bound yet, and at this point the pass code
        // request answers with a result code rather than a QR code.
        assertEquals("21057", code(sdk.getPassCode()));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Robolectric's package manager only knows packages installed through its shadow, so the
        // Alipay package is added before aliPaySign runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        assertEquals("10201", code(sdk.aliPaySign()));
        // Signing alone leaves ISBINDING at "0", and only the server's confirmSigning turns it to
        // "1".
        assertEquals("0", channel().getString("ISBINDING"));
        server.confirmSigning("hh-user");
        assertEquals("1", channel().getString("ISBINDING"));

        JSONObject answer = JSON.parseObject(sdk.getPassCode());
        assertEquals("00000", answer.getString("rtCode"));
        // ISO-8859-1 maps each character from 0 to 255 back to exactly one byte, so the binary
        // code string is recovered byte for byte.
        byte[] code = answer.getJSONObject("rtData").getString("qrCode").getBytes(StandardCharsets.ISO_8859_1);
        assertTrue(server.acceptsCode("hh-user", code));
        // Flipping the lowest bit of byte 10 must make the gate refuse the code it accepted a
        // moment before.
        code[10] ^= 1;
        assertTrue(!server.acceptsCode("hh-user", code));
    }

    @Test
    public void faresStayUnpaidUntilPaymentIsAcceptedAndATradeIsMadeUpOnce() throws Exception {
        login("access-1");
        server.recordTrip("hh-user", "新华广场", "塔利", 300);
        JSONObject orders = JSON.parseObject(sdk.queryOrder(params("order_type", "2", "opType", "0", "currPage", "1", "pageSize", "10")));
        assertEquals("15011", orders.getString("rtCode"));
        // The recorded 300 fare shows up as the first order, with pay_state "1".
        assertEquals("1", orders.getJSONArray("rtData").getJSONObject(0).getString("pay_state"));

        JSONObject supply = JSON.parseObject(sdk.querySupplyOrder());
        assertEquals("14008", supply.getString("rtCode"));
        String supplyId = supply.getJSONObject("rtData").getString("supply_order_id");
        assertEquals("300", supply.getJSONObject("rtData").getString("need_pay_money"));
        Map<String, String> pay = params("supply_order_id", supplyId, "need_pay_money", "300", "payChannel", "2001");
        // Before acceptPayments, this pay call leaves querySupplyOrder answering 14008 as before.
        assertEquals("16201", code(sdk.paySupplyOrder(pay)));
        assertEquals("14008", code(sdk.querySupplyOrder()));
        server.acceptPayments("hh-user");
        // The pay call answers 16201 both times, so only the follow-up query, now 24008, shows
        // that this attempt went through.
        assertEquals("16201", code(sdk.paySupplyOrder(pay)));
        assertEquals("24008", code(sdk.querySupplyOrder()));

        String trade = server.recordUnmatched("hh-user", "坝堰", true);
        assertEquals("15014", code(sdk.queryInOutTrade(params("currPage", "1", "pageSize", "10"))));
        Map<String, String> supplement = params("trade_id", trade, "trade_time", "20240101080000", "station_name", "塔利");
        assertEquals("15008", code(sdk.tradeSupplement(supplement)));
        // Repeating the identical supplement gives 25008 instead of 15008, and the trade query
        // then reports 25008 too, so the trade is made up only once.
        assertEquals("25008", code(sdk.tradeSupplement(supplement)));
        assertEquals("25008", code(sdk.queryInOutTrade(params("currPage", "1", "pageSize", "10"))));
    }

    @Test
    public void wrongAccessKeyIsRefused() throws Exception {
        login("access-2");
        assertEquals("error:用户认证失败", events.get(0));
        // With the login refused, the channel query answers 21011, not the 11011 that channel()
        // requires.
        assertEquals("21011", code(sdk.queryPayChannelInfo(params("pay_channel_scene", "1"))));
    }

    private void login(String accessKey) throws InterruptedException {
        sdk.setUserInfo("hh-user", accessKey, new Callback() {
            @Override
            public void onSuccess(String data) {
                events.add("login");
            }

            @Override
            public void onError(String error) {
                events.add("error:" + error);
            }
        });
        // Waits at most 500 × 20 ms = 10 s and stops at the first event; deciding which event it
        // was is left to the caller.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue("no answer from the Hohhot server", !events.isEmpty());
    }

    private JSONObject channel() {
        JSONObject answer = JSON.parseObject(sdk.queryPayChannelInfo(params("pay_channel_scene", "1")));
        // Fails the calling test unless the query answers 11011, so callers read ISBINDING only
        // from a checked answer.
        assertEquals("11011", answer.getString("rtCode"));
        return answer.getJSONArray("rtData").getJSONObject(0);
    }

    private static String code(String answer) {
        return JSON.parseObject(answer).getString("rtCode");
    }

    /**
     * Takes alternating keys and values: params("a", "1", "b", "2") gives {a=1, b=2}. A repeated
     * key keeps its last value, and an odd count throws on the missing value.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
