/*
 * Drives DataService's interconnection-SDK calls for one organisation id against an InterconServer
 * started on a free port, whose base URL reaches the SDK through the intercon.IAFCURLTEST system
 * property, while MetroServer supplies the signed-in user. These DataService calls return a
 * Disposable and report through an RxJava Observer; call, failure and run subscribe, pump the
 * Robolectric main looper until one onNext or onError arrives, and return it or fail the test.
 * Tests keep the SDK order: register at the organisation, fetch its record by the registration's
 * transaction hash, list the pay channels, then use the ids those answers return. Channels count
 * as signed only after the test calls server.bind with the app id read from preferences, and the
 * Alipay Inside answer set for ride codes is cleared in tearDown.
 */
package com.app.shanghai.metro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.obneto.iafc.intercon.Comm;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;
import stubs.partner.InterconServer;

/**
 * The generic interconnection city (J: Q, O, P, B of any merchant marked as interconnection)
 * through DataService's interconnection-SDK calls, against the local platform server and the
 * Alipay Inside stand-in: the opening page, registering at the organisation and its record by the
 * registration's transaction hash, the pay channels and their contracts (unsigned unless the test
 * signs them), the ride code and the cross-city orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class InterconnectionSdkTest {

    /**
     * Organisation id used by every call and passed to server.bind and server.addOrder.
     */
    private static final String ORG = "lanzhou_metro";
    /**
     * Return URL handed to the channel-opening and ride-code calls.
     */
    private static final String BACK_URL = "metro://com.app.shanghai.metro.thirdopen";

    private InterconServer server;
    private Application app;
    private DataService dataService;

    @Before
    public void setUp() throws Exception {
        // start(0) lets the server take any free port, so baseUrl is known only after starting;
        // the property must be set before any SDK call reads it.
        server = (InterconServer) new InterconServer().start(0);
        System.setProperty("intercon.IAFCURLTEST", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        dataService = new DataService(app);
        // A login is needed on top of the new server; unknownOrganisationAndSignedOutUserFail
        // shows getPayList failing once it is gone.
        MetroServer.reset();
        String answer = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        assertTrue(answer, answer.contains("9999"));
    }

    @After
    public void tearDown() {
        // Setting the UnifyTrafficGenModel answer back to null undoes what
        // rideCodeNeedsTheAlipayChannelBound installs on the InsideOperationService instance,
        // which getInstance shares beyond one test.
        InsideOperationService.getInstance().answer(UnifyTrafficGenModel.class, null);
        // Clearing the property and stopping the server keeps the next test from reaching this
        // test's port.
        System.clearProperty("intercon.IAFCURLTEST");
        server.stop();
    }

    @Test
    public void openingRegistersAtTheOrganisationAndSignsAChannelOnlyWhenSigned() {
        // The open page comes back as text containing the organisation's display name; before
        // registering, getOrgInfo reports status 0.
        assertTrue(this.<String>call(cb -> dataService.getOpenPage(app, ORG, cb)).contains("兰州地铁"));
        assertEquals(0, this.<OrgBean>call(cb -> dataService.getOrgInfo(app, ORG, cb)).getStatus());

        UserRegBean reg = call(cb -> dataService.registerUser(app, ORG, cb));
        assertEquals(ORG, reg.getOrgID());
        // An unknown hash fails with the message "认证交易未确认"; only the hash from registerUser gives
        // the record, now with status 1 and the target user id.
        assertEquals("认证交易未确认", this.<OrgBean>failure(cb -> dataService.getOrgByTxHash(app, "0xbad", ORG, cb)).getMessage());
        OrgBean org = call(cb -> dataService.getOrgByTxHash(app, reg.getTxHash(), ORG, cb));
        assertEquals(1, org.getStatus());
        assertEquals("T-10000001", org.getTargetUserID());

        // getPayList takes the target organisation and user ids from the record; two channels come
        // back, the second WECHAT and unsigned (isBind 0).
        List<PayBean> pays = call(cb -> dataService.getPayList(app, org.getTargetOrgID(), org.getTargetUserID(), cb));
        assertEquals(2, pays.size());
        PayBean wechat = pays.get(1);
        assertEquals("WECHAT", wechat.getPayChannel());
        assertEquals(0, wechat.getIsBind());

        // Opening the channel answers code "706" rather than a signed contract, and
        // queryBindResult then reports 1131 because nothing has been signed yet.
        ResultInterconModel started = call(cb -> dataService.openPayChannel(app, ORG, org.getTargetUserID(), wechat.getPayChannel(),
                wechat.getPayInfoID(), wechat.getPayType(), BACK_URL, wechat.getCardType(), cb));
        assertEquals("706", started.getCode());
        assertEquals(1131, this.<RequestResultModel>call(cb -> dataService.queryBindResult(app, wechat.getPayChannel(),
                wechat.getPayType(), wechat.getPayInfoID(), ORG, org.getTargetUserID(), cb)).getCode());

        // server.bind signs the WECHAT contract for this app id; after it the same query answers
        // 1000 and the pay list shows the channel bound.
        server.bind(appId(), ORG, "WECHAT");
        assertEquals(1000, this.<RequestResultModel>call(cb -> dataService.queryBindResult(app, wechat.getPayChannel(),
                wechat.getPayType(), wechat.getPayInfoID(), ORG, org.getTargetUserID(), cb)).getCode());
        assertEquals(1, this.<List<PayBean>>call(cb -> dataService.getPayList(app, ORG, org.getTargetUserID(), cb)).get(1).getIsBind());
    }

    @Test
    public void rideCodeNeedsTheAlipayChannelBound() throws Exception {
        // Listener callbacks may come from another thread, so events is a synchronized list; each
        // entry records the error code or rule text so the callback order can be checked.
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        QRCode.GetQrCodeListener listener = new QRCode.GetQrCodeListener() {
            @Override
            public void onError(String code, String message) {
                events.add("error:" + code);
            }

            @Override
            public void onBimap(Bitmap bitmap, String ruleDesc) {
                events.add("bitmap:" + ruleDesc);
            }
        };
        // Registration comes first; before server.bind, openUrlInBrowser answers false and
        // getQrCode still returns a QRCode while the listener receives error 20004.
        this.<UserRegBean>call(cb -> dataService.registerUser(app, ORG, cb));
        assertFalse(this.<Boolean>call(cb -> dataService.openUrlInBrowser(app, ORG, cb)));
        assertNotNull(this.<QRCode>call(cb -> dataService.getQrCode(app, ORG, BACK_URL, listener, cb)));
        assertEquals("error:20004", events.get(0));

        // server.bind with no channel argument is what turns openUrlInBrowser from false to true
        // below.
        server.bind(appId(), ORG);
        // The card code sent back by the Inside service is Base64, without line breaks, of the
        // ISO-8859-1 bytes of "CARD"; its cardConfig "rule" reaches the listener as ruleDesc.
        String card = Base64.encodeToString("CARD".getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP);
        InsideOperationService.getInstance().answer(UnifyTrafficGenModel.class, new OperationResult<>(
                UnifyTrafficGenCode.SUCCESS, "{\"cardCode\":\"" + card + "\",\"cardConfig\":\"rule\"}"));
        // With the binding and the answer in place, getInterconnectQrCode delivers a bitmap, so
        // "bitmap:rule" becomes the second event after the earlier error.
        assertTrue(this.<Boolean>call(cb -> dataService.openUrlInBrowser(app, ORG, cb)));
        this.<QRCode>call(cb -> dataService.getInterconnectQrCode(app, ORG, BACK_URL, listener, cb));
        assertEquals("bitmap:rule", events.get(1));
    }

    @Test
    public void crossCityOrdersAreThoseOfTheOrganisation() throws Exception {
        this.<UserRegBean>call(cb -> dataService.registerUser(app, ORG, cb));
        // addOrder stores one order under this app id and organisation; queryAcrossRecords with
        // page size 10, page 1 then returns just that order.
        server.addOrder(appId(), ORG, new JSONObject().put("orderCode", "LZ0001").put("amount", 200)
                .put("tradeSubject", "兰州地铁乘车").put("tradeTime", "20260201083000"));
        List<AccrossBean> orders = call(cb -> dataService.queryAcrossRecords(app, ORG, "T-10000001", 10, 1, cb));
        assertEquals(1, orders.size());
        assertEquals("LZ0001", orders.get(0).getOrderCode());
        // Another organisation id sees none of this organisation's orders.
        assertEquals(0, this.<List<AccrossBean>>call(cb -> dataService.getAcrossList(app, "xuzhou_metro", "T-10000001", 10, 1, cb)).size());
    }

    @Test
    public void unknownOrganisationAndSignedOutUserFail() {
        // An organisation the server lacks fails with the message "机构不存在".
        assertEquals("机构不存在", this.<OrgBean>failure(cb -> dataService.queryOrgInfo(app, "nowhere_metro", cb)).getMessage());
        // Logout un-initialises the SDK; with nobody signed in at the metro server it is not
        // initialised again.
        Comm.unInitSDK(app);
        // With the SDK un-initialised and no login at MetroServer, getPayList must fail instead of
        // returning channels.
        MetroServer.reset();
        assertNotNull(this.<List<PayBean>>failure(cb -> dataService.getPayList(app, ORG, "T-10000001", cb)));
    }

    /**
     * Reads the app id from the iafc_intercon preferences, or "" when absent; server.bind and
     * server.addOrder key their data by it.
     */
    private String appId() {
        return app.getSharedPreferences("iafc_intercon", 0).getString("appId", "");
    }

    /**
     * Lets a lambda over any DataService method that takes an Observer and returns a Disposable be
     * passed to run.
     */
    interface Call<T> {
        Disposable start(Observer<T> callback);
    }

    /**
     * Returns the emitted value, turning an emitted error into an AssertionError with that error
     * as cause.
     */
    private <T> T call(Call<T> call) {
        Object result = run(call);
        if (result instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) result);
        }
        @SuppressWarnings("unchecked") T t = (T) result;
        return t;
    }

    /**
     * The reverse of call: asserts the observer got an error and returns it, so tests can check
     * its message.
     */
    private <T> Throwable failure(Call<T> call) {
        Object result = run(call);
        assertTrue("call did not fail: " + result, result instanceof Throwable);
        return (Throwable) result;
    }

    /**
     * Records what reaches the observer: the value from onNext or the Throwable from onError;
     * onComplete adds nothing.
     */
    private <T> Object run(Call<T> call) {
        final List<Object> results = new ArrayList<>();
        call.start(new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                results.add(t);
            }

            @Override
            public void onError(Throwable e) {
                results.add(e);
            }

            @Override
            public void onComplete() {
            }
        });
        // Polls for up to 20 seconds, idling the main looper each turn so callbacks posted to it
        // run and sleeping 5 ms so background work can progress; an interrupt restores the flag
        // and stops waiting.
        long deadline = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Exactly one result is required: none means the wait timed out, two mean a second
        // emission arrived before the check.
        assertEquals(1, results.size());
        return results.get(0);
    }
}
