/*
 * Runs the Xiamen BRT SDK against a local XmBrtServer, with the local address passed through the
 * xmbrt.baseUrl system property before XMBRTLib.init. Server-side helpers issue tokens, record
 * trips and accept payments, and SDK calls report back through listeners that append tagged
 * strings to events. Assertions read events right after each call, so the listeners must have run
 * by the time the call returns. The orders test writes an entry transaction into TransactionStore
 * itself, and BRTReplacementTicket then works from that stored entry.
 */
package com.quavevo.xmbrtlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavevo.xmbrtlib.b.BaseUrlConfig;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.bean.OrderBean;
import com.quavevo.xmbrtlib.bean.SiteInfoBean;
import com.quavevo.xmbrtlib.bean.StationInfoBean;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.listener.OnCurrentStatusListener;
import com.quavevo.xmbrtlib.listener.OnNetListener;
import com.quavevo.xmbrtlib.listener.OnReplacementTicketListener;
import com.quavevo.xmbrtlib.util.CodeInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.partner.XmBrtServer;

/**
 * Xiamen BRT ride code through the SDK's own calls against the local server: the
 * partner address moved onto this machine, the factor data for an issued token (a foreign token
 * refused), the orders with their unpaid fares, and a made-up exit ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class XmBrtServerTest {

    private XmBrtServer server;
    /**
     * Each entry is prefixed by its listener kind, so a mismatch shows which path ran.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started on port 0, and the address is always read back through baseUrl().
        server = (XmBrtServer) new XmBrtServer().start(0);
        // Set before init so the SDK takes the local address, and the trailing slash is what
        // BaseUrlConfig reports back.
        System.setProperty("xmbrt.baseUrl", server.baseUrl() + "/");
        // The partner address passed here is the one the property replaces.
        XMBRTLib.init((Application) RuntimeEnvironment.getApplication(), "xm-user", "13900000002", "https://gt.partner.invalid/");
    }

    @After
    public void tearDown() {
        // Cleared so the local address does not reach other tests once this server stops.
        System.clearProperty("xmbrt.baseUrl");
        server.stop();
    }

    @Test
    public void partnerAddressIsMovedOntoTheSetting() {
        assertEquals(server.baseUrl() + "/", BaseUrlConfig.instance.getBaseUrl());
        assertEquals("http://localhost:18625/api/", XMBRTLib.onServer("https://gt.partner.invalid/api/", "http://localhost:18625/"));
    }

    @Test
    public void factorDataOnlyForAnIssuedToken() {
        String token = server.issueToken("xm-user");
        // This token was never issued by the server but carries a correct signature, so the
        // refusal can only come from the token itself.
        com.quavevo.xmbrtlib.b.NetUtils.getInstance().getFactor("api/v2/order/third-acc/getKeyFactor", "0011223344556677AABB",
                sign("token", "0011223344556677AABB"), factorListener());
        com.quavevo.xmbrtlib.b.NetUtils.getInstance().getFactor("api/v2/order/third-acc/getKeyFactor", token,
                sign("token", token), factorListener());
        // Both listeners ran in call order: the unknown token fails with BAD_TOKEN, and the issued
        // one returns factor data.
        assertEquals("failed:" + XmBrtServer.BAD_TOKEN, events.get(0));
        assertEquals("factor:" + token, events.get(1));
        // saveCodeInfo in the listener is what sets this status and the stored token, and the key
        // comes back as 32 characters.
        assertEquals(1001, CodeInfoManager.instance.getStatus());
        assertEquals(token, CodeInfoManager.getCodeInfo().getToken());
        assertEquals(32, CodeInfoManager.getCodeInfo().getConProKey().length());
    }

    @Test
    public void ordersKeepTheirFaresUnpaidAndAnExitIsMadeUp() {
        server.issueToken("xm-user");
        // One trip with fare 300 from 00010000 to 00050000, recorded before any payment is
        // accepted.
        server.recordTrip("xm-user", "00010000", "00050000", 300);
        BRTOrder.with().setPage(1).setOnNetListener(ordersListener()).build();
        // Each order is formatted as enter-exit/thisFee/payFee, so the fare is charged but 0 is
        // paid.
        assertEquals("orders:00010000-00050000/300/0", events.get(0));

        // From here on the server takes payments, so the made-up trip below is paid in full.
        server.acceptPayments("xm-user");
        // after an entry ("41"), the chosen site becomes the exit of the made-up ticket
        com.quavevo.xmbrtlib.store.TransactionStore store =
                new com.quavevo.xmbrtlib.store.TransactionStore(RuntimeEnvironment.getApplication());
        // Built with an entry site and time but with exit site and time left at zero, so the trip
        // has no exit yet.
        TransactionBean entry = new TransactionBean();
        entry.setStrTransFlag("41");
        entry.setStrEntSite("00010000");
        // Entry time is Unix seconds from ten minutes ago, written in upper-case hex.
        entry.setStrEntTime(Long.toHexString(System.currentTimeMillis() / 1000 - 600).toUpperCase());
        entry.setStrExtSite("00000000");
        entry.setStrExtTime("00000000");
        store.saveTransaction(entry);
        BRTReplacementTicket ticket = BRTReplacementTicket.with().setOnCurrentCodeStatusListener(statusListener()).build();
        // With that entry stored, the status listener reports 2 as soon as build() runs.
        assertEquals("status:2", events.get(1));
        ticket.replacementTicket(new SiteInfoBean("0007", "Site 7"), replacementListener());
        // The site id 0007 comes back unchanged, with type 2.
        assertEquals("made-up:0007:2", events.get(2));
        BRTOrder.with().setPage(1).setOnNetListener(ordersListener()).build();
        // The made-up trip is listed first: its exit is the four-character site id followed by
        // 0000, and its fare is paid in full, while the earlier trip stays unpaid.
        assertEquals("orders:00010000-00070000/" + XmBrtServer.MAKE_UP_FARE + "/" + XmBrtServer.MAKE_UP_FARE
                + ",00010000-00050000/300/0", events.get(3));
    }

    private static String sign(String key, String value) {
        // Uses the SDK's own signer, so the server's signature check passes and only the token
        // decides the outcome.
        return com.quavevo.xmbrtlib.util.SignUtils.instance.builder().put(key, value).sign();
    }

    private OnNetListener<CodeInfoBean> factorListener() {
        return new OnNetListener<CodeInfoBean>() {
            @Override
            public void onRequestFailed(int errorCode, String errorMsg) {
                events.add("failed:" + errorCode);
            }

            @Override
            public void onRequestSuccess(CodeInfoBean result) {
                CodeInfoManager.instance.saveCodeInfo(result);
                events.add("factor:" + result.getToken());
            }
        };
    }

    private OnNetListener<List<OrderBean>> ordersListener() {
        return new OnNetListener<List<OrderBean>>() {
            @Override
            public void onRequestFailed(int errorCode, String errorMsg) {
                events.add("orders-failed:" + errorCode);
            }

            @Override
            public void onRequestSuccess(List<OrderBean> result) {
                StringBuilder out = new StringBuilder();
                for (OrderBean order : result) {
                    // Orders are joined by commas, with no comma before the first one.
                    out.append(out.length() == 0 ? "" : ",").append(order.getEnterSite()).append('-')
                            .append(order.getExitSite()).append('/').append(order.getThisFee()).append('/')
                            .append(order.getPayFee());
                }
                events.add("orders:" + out);
            }
        };
    }

    private OnCurrentStatusListener statusListener() {
        return new OnCurrentStatusListener() {
            @Override
            public void onCurrentCodeStatus(int currentStatusFlag) {
                events.add("status:" + currentStatusFlag);
            }

            // Station lists play no part in these checks.
            @Override
            public void onEffectiveSiteInfo(List<StationInfoBean> stationInfo) {
            }
        };
    }

    private OnReplacementTicketListener replacementListener() {
        return new OnReplacementTicketListener() {
            @Override
            public void onReplacementSuccess(String siteName, String siteId, String agmNum, int type, int time,
                                             TransactionBean transactionBean) {
                events.add("made-up:" + siteId + ":" + type);
            }

            @Override
            public void onReplacementFailed(int errorCode, String errorMsg) {
                // Failures keep both code and message, so a wrong path shows up in the assertion
                // text.
                events.add("made-up-failed:" + errorCode + ":" + errorMsg);
            }
        };
    }
}
