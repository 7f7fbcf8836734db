/*
 * Runs TianJinBillPresenter against the TJMetroSdk singleton, whose debug domain is the address of
 * a LoopbackServer answering resultCode envelopes per /tjsdk/ operation. Setup forces Rx onto the
 * calling thread, initialises the SDK and sets a fixed logged-in user. Each test then calls one
 * presenter entry and compares the tagged callbacks in seen with the expected order.
 * checkQrCodeStatus is the main path: it chains from the status query to either one trip's detail
 * or the first page of the list. Request bodies are parsed and kept per path, so tests can check
 * the fields sent and whether an operation was called at all.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import abc.data.UserInfoManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.entity.TripDetailEntity;
import com.torderix.tjsdk.entity.TripEntity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.partner.LoopbackServer;

/**
 * Tianjin trips: the presenter's order of queries and what reaches the screen, against
 * the Tianjin SDK pointed at a loopback server whose answers each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class TianJinBillPresenterTest {

    /** Answers each tjsdk path with the envelope a test put in, and keeps the request bodies. */
    static class TianjinFixture extends LoopbackServer {
        /**
         * One answer per operation path; a later answer for the same operation replaces the
         * earlier one.
         */
        final Map<String, String> answers = new HashMap<>();
        /**
         * Parsed bodies, last call per path; a path absent here was never requested.
         */
        final Map<String, JSONObject> requests = new HashMap<>();

        /**
         * Stores the resultCode/resultMsg/resultData envelope as JSON text under /tjsdk/ plus the
         * operation name.
         */
        void answer(String operation, String code, String msg, Object data) {
            JSONObject envelope = new JSONObject();
            envelope.put("resultCode", code);
            envelope.put("resultMsg", msg);
            envelope.put("resultData", data);
            answers.put("/tjsdk/" + operation, envelope.toJSONString());
        }

        @Override
        protected String handle(String path, Map<String, String> headers, String body) {
            // An empty or missing body is stored as an empty object, so tests can read fields
            // without parsing failures.
            requests.put(path, body == null || body.isEmpty() ? new JSONObject() : JSON.parseObject(body));
            return answers.get(path);
        }
    }

    private final TianjinFixture server = new TianjinFixture();
    private final List<String> seen = new ArrayList<>();
    private TianJinBillPresenter presenter;

    @Before
    public void setUp() throws Exception {
        // Inline schedulers make each chain, including the status-then-list chain, finish before
        // the presenter call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server.start(0);
        // The debug domain is set before initRideSdk, with release off, so the SDK's calls go to
        // the loopback server.
        TJMetroSdk sdk = TJMetroSdk.getInstance();
        sdk.setRelease(false);
        sdk.setDebugDomain(server.baseUrl());
        sdk.initRideSdk((Application) RuntimeEnvironment.getApplication(), "app", "key");
        // Clearing first means every test starts from the same user "u1" with token "t1", whatever
        // an earlier test left behind.
        UserInfoManager.Holder.INSTANCE.clear();
        UserInfoManager.Holder.INSTANCE.setUserInfo("u1", "t1");
        presenter = new TianJinBillPresenter(null);
        presenter.attachView(new FakeView());
    }

    @After
    public void tearDown() {
        server.stop();
        UserInfoManager.Holder.INSTANCE.clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Status data for queryQrCodeStatus; the message is empty when the service is open.
     */
    private static Map<String, Object> opened(boolean opened) {
        Map<String, Object> status = new HashMap<>();
        status.put("opened", opened);
        status.put("message", opened ? "" : "not opened");
        return status;
    }

    /**
     * A trip with its travelId and both station names, used both as a list row and as a detail.
     */
    private static Map<String, Object> trip(String id) {
        Map<String, Object> trip = new HashMap<>();
        trip.put("travelId", id);
        trip.put("station_1Name", "A");
        trip.put("station_2Name", "B");
        return trip;
    }

    @Test
    public void openedServiceWithoutATripLoadsTheFirstPageOfTen() {
        // Open service and no trip id set: the presenter goes on to the trip list, requesting page
        // 1 with a limit of 10.
        server.answer("queryQrCodeStatus", "0000", "", opened(true));
        List<Object> trips = new ArrayList<>();
        trips.add(trip("T1"));
        trips.add(trip("T2"));
        server.answer("getTripRecordList", "0000", "", trips);

        presenter.checkQrCodeStatus();

        assertEquals("[list:T1,T2]", seen.toString());
        JSONObject request = server.requests.get("/tjsdk/getTripRecordList");
        assertEquals(1, request.getIntValue("page"));
        assertEquals(10, request.getIntValue("limit"));
    }

    @Test
    public void openedServiceWithATripLoadsThatTripOnly() {
        server.answer("queryQrCodeStatus", "0000", "", opened(true));
        server.answer("getTripRecordDetail", "0000", "", trip("T9"));
        // With a trip id set before the check, only that trip's detail is fetched, and the list
        // operation is never requested.
        presenter.setTripId("T9");

        presenter.checkQrCodeStatus();

        assertEquals("[detail:T9]", seen.toString());
        assertEquals("T9", server.requests.get("/tjsdk/getTripRecordDetail").getString("travelId"));
        assertTrue(!server.requests.containsKey("/tjsdk/getTripRecordList"));
    }

    @Test
    public void serviceNotOpenedIsReportedAndNothingIsLoaded() {
        server.answer("queryQrCodeStatus", "0000", "", opened(false));
        presenter.checkQrCodeStatus();
        // The text shown is fixed by the presenter; it is not the status's "not opened" message.
        assertEquals("[error:未开通二维码服务]", seen.toString());
    }

    @Test
    public void failedStatusQueryStaysSilent() {
        // Any status code other than 0000 ends the chain without a single view callback.
        server.answer("queryQrCodeStatus", "5000", "busy", null);
        presenter.checkQrCodeStatus();
        assertTrue(seen.isEmpty());
    }

    @Test
    public void failedTripPageReportsTheMessageThenEndsWithAnEmptyPage() {
        // A failed page reports the server message first and then shows an empty list, so the list
        // still stops loading. The page number sent is the argument.
        server.answer("getTripRecordList", "3001", "no trips", null);
        presenter.loadTripList(2);
        assertEquals("[error:no trips, list:]", seen.toString());
        assertEquals(2, server.requests.get("/tjsdk/getTripRecordList").getIntValue("page"));
    }

    @Test
    public void tripPaymentIsUnpaidUnlessTheServerSaysPaid() {
        // Only 0000 counts as paid; 4001 passes its message to onPayError. The travelId sent is
        // the one given.
        server.answer("tripPay", "4001", "balance too low", null);
        presenter.pay("T1");
        server.answer("tripPay", "0000", "", null);
        presenter.pay("T1");
        assertEquals("[pay-error:balance too low, paid]", seen.toString());
        assertEquals("T1", server.requests.get("/tjsdk/tripPay").getString("travelId"));
    }

    @Test
    public void invoiceUrlOpensOrItsErrorShows() {
        // On 0000 the resultData string is the URL opened; any other code shows its message.
        server.answer("getInvoiceUrl", "0000", "", "http://localhost/invoice");
        presenter.loadInvoiceUrl();
        server.answer("getInvoiceUrl", "3002", "no invoice", null);
        presenter.loadInvoiceUrl();
        assertEquals("[invoice:http://localhost/invoice, invoice-error:no invoice]", seen.toString());
    }

    /**
     * Loading and showMsg record nothing, so seen holds only results and errors.
     */
    private class FakeView implements TianJinBillView {
        @Override
        public void openInvoiceUrl(String invoiceUrl) {
            seen.add("invoice:" + invoiceUrl);
        }

        @Override
        public void showInvoiceError(String message) {
            seen.add("invoice-error:" + message);
        }

        @Override
        public void showTripList(List<TripEntity> list) {
            // Comma-joined travel ids; an empty list gives "list:" with nothing after it.
            StringBuilder ids = new StringBuilder();
            for (TripEntity trip : list) {
                ids.append(ids.length() == 0 ? "" : ",").append(trip.travelId);
            }
            seen.add("list:" + ids);
        }

        @Override
        public void showTripDetail(TripDetailEntity tripDetailEntity) {
            seen.add("detail:" + tripDetailEntity.travelId);
        }

        @Override
        public void onPayError(String message) {
            seen.add("pay-error:" + message);
        }

        @Override
        public void onPaySuccess() {
            seen.add("paid");
        }

        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showMsg(String msg) {
        }

        @Override
        public void onError(String msg) {
            seen.add("error:" + msg);
        }

        @Override
        public Boolean isDestory() {
            return false;
        }
    }
}
