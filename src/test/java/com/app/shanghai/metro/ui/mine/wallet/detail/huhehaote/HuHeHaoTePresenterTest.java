/*
 * Runs HuHeHaoTePresenter against the Hohhot SDK's HttpManager aimed at a LoopbackServer. Each
 * test loads an rtCode envelope per path and calls one presenter query, often twice with a
 * different answer in between. FakeView turns every view callback into a short tagged string in
 * seen, so one assertion on the list checks both which callbacks fired and their order. Rx work is
 * forced onto the calling thread, so each presenter call has finished before the next line runs.
 * Request bodies are kept per path, and only the latest survives.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;
import com.galvovex.metro.hs.http.HttpManager;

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
 * Hohhot bills, unmatched trades and supplements: which answer code of the Hohhot ride
 * SDK's server counts as success for each query and what the screen is told, against the SDK
 * pointed at a loopback server whose answers each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class HuHeHaoTePresenterTest {

    /** Answers each AppExternal path with the envelope a test put in, and keeps the request bodies. */
    static class FounderFixture extends LoopbackServer {
        /**
         * Keyed by full path; setting an answer for the same path again replaces the earlier one,
         * which is how tests change the reply between two calls.
         */
        final Map<String, String> answers = new HashMap<>();
        /**
         * Holds only the last body per path, so body() checks always see the last call made in a
         * test.
         */
        final Map<String, String> requests = new HashMap<>();

        /**
         * Wraps code, message and data in the rtCode/rtMessage/rtData envelope and stores its JSON
         * text under the path prefixed with /AppExternal/.
         */
        void answer(String path, String code, String message, Object data) {
            JSONObject envelope = new JSONObject();
            envelope.put("rtCode", code);
            envelope.put("rtMessage", message);
            envelope.put("rtData", data);
            answers.put("/AppExternal/" + path, envelope.toJSONString());
        }

        /**
         * Parses the last stored request for the path and returns its "body" object, where the SDK
         * puts the query fields.
         */
        JSONObject body(String path) {
            return JSON.parseObject(requests.get("/AppExternal/" + path)).getJSONObject("body");
        }

        /**
         * Stores every body before answering, and returns null for a path no test has set.
         */
        @Override
        protected String handle(String path, Map<String, String> headers, String body) {
            requests.put(path, body);
            return answers.get(path);
        }
    }

    private final FounderFixture server = new FounderFixture();
    private final List<String> seen = new ArrayList<>();
    private HuHeHaoTePresenter presenter;

    @Before
    public void setUp() throws Exception {
        // Trampoline schedulers run the IO and main-thread parts of each Rx chain inline, so seen
        // is complete when the presenter call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The server starts first so that baseUrl() is known when HttpManager is pointed at it.
        server.start(0);
        HttpManager.setServer(server.baseUrl());
        presenter = new HuHeHaoTePresenter(null);
        presenter.attachView(new FakeView());
    }

    @After
    public void tearDown() {
        // Detaches before the server stops, then clears the HttpManager address and restores the
        // Rx schedulers so later tests get the real ones.
        presenter.detachView();
        HttpManager.setServer(null);
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * A one-key map that fastjson writes as a JSON object. It serves both as a whole rtData object
     * and as a list element.
     */
    private static Map<String, Object> row(String key, String value) {
        Map<String, Object> row = new HashMap<>();
        row.put(key, value);
        return row;
    }

    /**
     * One one-key map per value; rows("order_id", "O1", "O2") becomes two objects with order_id O1
     * and O2.
     */
    private static List<Object> rows(String key, String... values) {
        List<Object> list = new ArrayList<>();
        for (String value : values) {
            list.add(row(key, value));
        }
        return list;
    }

    @Test
    public void ordersAreShownOnlyFor15011() {
        // The first call gets 15011 with two orders, and the second gets 25011, whose message goes
        // to onError.
        server.answer("order/queryOrder", "15011", "ok", rows("order_id", "O1", "O2"));
        presenter.queryOrders(3);
        server.answer("order/queryOrder", "25011", "no user", null);
        presenter.queryOrders(1);
        assertEquals("[orders:O1,O2, error:no user]", seen.toString());
        // This body is from the second call, queryOrders(1): currPage follows the argument, while
        // order_type "2" and pageSize "10" are fixed.
        JSONObject body = server.body("order/queryOrder");
        assertEquals("2", body.getString("order_type"));
        assertEquals("1", body.getString("currPage"));
        assertEquals("10", body.getString("pageSize"));
    }

    @Test
    public void orderDetailFor14007ElseItsMessage() {
        // 14007 passes the detail to showOrderDetail; 24007 passes only the message, to
        // showOrderDetailError. The last body must carry the second order id.
        server.answer("order/queryOrderInfo", "14007", "ok", row("ORI_STATION", "A"));
        presenter.queryOrderInfo2("O1");
        server.answer("order/queryOrderInfo", "24007", "gone", null);
        presenter.queryOrderInfo2("O2");
        assertEquals("[detail:A, detail-error:gone]", seen.toString());
        assertEquals("O2", server.body("order/queryOrderInfo").getString("order_id"));
    }

    @Test
    public void singleTradesWith25103AreAnEmptyList() {
        // Three outcomes: 15012 lists the trades, 25103 shows an empty list through the same
        // callback (hence "single:" with nothing after it), and any other code goes to
        // showLoadError.
        server.answer("user/singleTradeQuery", "15012", "ok", rows("trade_id", "S1"));
        presenter.querySingleTrades(1);
        server.answer("user/singleTradeQuery", "25103", "none", null);
        presenter.querySingleTrades(2);
        server.answer("user/singleTradeQuery", "35000", "down", null);
        presenter.querySingleTrades(3);
        assertEquals("[single:S1, single:, single-error:down]", seen.toString());
    }

    @Test
    public void unmatchedTradesWith25008AreAnEmptyList() {
        // Same pattern with other codes: 15014 lists the trades through showTradeListError, 25008
        // gives an empty list there, and anything else goes to showToastMessage.
        server.answer("user/InOutTradeQuery", "15014", "ok", rows("trade_id", "U1", "U2"));
        presenter.queryInOutTrades(1);
        server.answer("user/InOutTradeQuery", "25008", "none", null);
        presenter.queryInOutTrades(2);
        server.answer("user/InOutTradeQuery", "35000", "down", null);
        presenter.queryInOutTrades(3);
        assertEquals("[unmatched:U1,U2, unmatched:, unmatched-error:down]", seen.toString());
    }

    @Test
    public void supplementSucceedsOnlyWith15008AndAlwaysEndsLoading() {
        // showLoading comes before the request and hideLoading after it on both paths. On success
        // onSupplySuccess fires between them; on failure showFailMessage carries the server
        // message.
        server.answer("trade/supplement", "15008", "ok", null);
        presenter.tradeSupplement2("S1", "1000", "Station A");
        server.answer("trade/supplement", "25008", "already supplemented", null);
        presenter.tradeSupplement2("S1", "1000", "Station A");
        assertEquals("[loading, supplied, loaded, loading, supply-error:already supplemented, loaded]", seen.toString());
        // Trade id, time and station name are forwarded as given, all as strings.
        JSONObject body = server.body("trade/supplement");
        assertEquals("S1", body.getString("trade_id"));
        assertEquals("1000", body.getString("trade_time"));
        assertEquals("Station A", body.getString("station_name"));
    }

    @Test
    public void anUnansweredCallReachesTheScreenAsAFailure() {
        // the server gives no answer (HTTP 404), so the SDK hands back a text that is no envelope
        presenter.queryOrders(1);
        // With no answer set, the server replies without an envelope. queryOrders then ends in
        // onError, and the supplement shows loading, ends it and then reports the failure.
        presenter.tradeSupplement2("S1", "1000", "Station A");
        List<String> kinds = new ArrayList<>();
        for (String event : seen) {
            // Only the part before the first colon is kept, because the message text here is
            // whatever the SDK produced from the unexpected reply.
            kinds.add(event.split(":")[0]);
        }
        assertEquals("[error, loading, loaded, supply-error]", kinds.toString());
    }

    @Test
    public void stationsNeed14010AndData() {
        // Success needs both 14010 and non-null data. A 14010 without data and a 24010 both end in
        // onSupplyFailed, recorded as "no-stations".
        List<Object> stations = new ArrayList<>();
        Map<String, Object> station = row("STATION_NAME", "A");
        station.put("LINE_ID", "1");
        stations.add(station);
        server.answer("base/getstation", "14010", "ok", stations);
        presenter.loadStations();
        server.answer("base/getstation", "14010", "ok", null);
        presenter.loadStations();
        server.answer("base/getstation", "24010", "down", null);
        presenter.loadStations();
        assertEquals("[stations:A, no-stations, no-stations]", seen.toString());
    }

    @Test
    public void supplyOrderFor14008ElseALoadFailure() {
        // 14008 hands the supply order to showSupplyOrder; 24008 sends its message to
        // onLoadFailed.
        Map<String, Object> order = row("supply_order_id", "P1");
        order.put("need_pay_money", "300");
        server.answer("order/querySupplyOrder", "14008", "ok", order);
        presenter.querySupplyOrders();
        server.answer("order/querySupplyOrder", "24008", "nothing owed", null);
        presenter.querySupplyOrders();
        assertEquals("[supply:P1/300, supply-order-error:nothing owed]", seen.toString());
    }

    @Test
    public void supplyPaymentHandsTheAlipayFormOnOnlyFor16201() {
        // On 16201 the payment form string is passed to onQueryError, recorded as "pay-form";
        // 26201 sends the message to showUnpayError.
        server.answer("order/paySupplyOrder", "16201", "ok", row("form", "alipay-order-string"));
        presenter.paySupplyOrder2("P1", "300");
        server.answer("order/paySupplyOrder", "26201", "closed", null);
        presenter.paySupplyOrder2("P1", "300");
        assertEquals("[pay-form:alipay-order-string, unpaid:closed]", seen.toString());
        JSONObject body = server.body("order/paySupplyOrder");
        assertEquals("P1", body.getString("supply_order_id"));
        assertEquals("300", body.getString("need_pay_money"));
        // payChannel is not an argument of paySupplyOrder2; the presenter always sends "2001".
        assertEquals("2001", body.getString("payChannel"));
    }

    /**
     * Joins the extracted ids with commas and no leading comma; an empty list gives "", so an
     * empty page records just the tag.
     */
    private static String ids(List<?> list, java.util.function.Function<Object, String> id) {
        StringBuilder out = new StringBuilder();
        for (Object item : list) {
            out.append(out.length() == 0 ? "" : ",").append(id.apply(item));
        }
        return out.toString();
    }

    /**
     * Each callback records a tag chosen for what the tests expect to arrive through it, not for
     * its method name. For example, onSupplyFailed is recorded as "no-stations" and
     * showToastMessage as "unmatched-error".
     */
    private class FakeView implements BillDetailView {
        @Override
        public void showOrderList(List<OrderListModel> list) {
            seen.add("orders:" + ids(list, o -> ((OrderListModel) o).order_id));
        }

        @Override
        public void showOrderDetail(OrderDetailModel model) {
            seen.add("detail:" + model.ORI_STATION);
        }

        @Override
        public void showUnpayError(String message) {
            seen.add("unpaid:" + message);
        }

        @Override
        public void showOrderDetailError(String message) {
            seen.add("detail-error:" + message);
        }

        @Override
        public void showSupplyOrder(SupplyOrderModel model) {
            seen.add("supply:" + model.supply_order_id + "/" + model.need_pay_money);
        }

        @Override
        public void showTradeList(List<SingleTradeModel> list) {
            seen.add("single:" + ids(list, t -> ((SingleTradeModel) t).trade_id));
        }

        @Override
        public void showTradeListError(List<SingleTradeModel> list) {
            seen.add("unmatched:" + ids(list, t -> ((SingleTradeModel) t).trade_id));
        }

        @Override
        public void onRepaySuccess() {
            seen.add("repaid");
        }

        @Override
        public void onRepayFailed() {
            seen.add("repay-failed");
        }

        @Override
        public void onQueryError(String message) {
            seen.add("pay-form:" + message);
        }

        @Override
        public void onLoadFailed(String message) {
            seen.add("supply-order-error:" + message);
        }

        @Override
        public void onSupplySuccess() {
            seen.add("supplied");
        }

        @Override
        public void showStationList(List<StationModel> list) {
            seen.add("stations:" + ids(list, s -> ((StationModel) s).STATION_NAME));
        }

        @Override
        public void showFailMessage(String message) {
            seen.add("supply-error:" + message);
        }

        @Override
        public void showToastMessage(String message) {
            seen.add("unmatched-error:" + message);
        }

        @Override
        public void showLoading() {
            seen.add("loading");
        }

        @Override
        public void hideLoading() {
            seen.add("loaded");
        }

        @Override
        public void showLoadError(String message) {
            seen.add("single-error:" + message);
        }

        @Override
        public void loadFirstPage() {
            seen.add("first-page");
        }

        @Override
        public void onSupplyFailed() {
            seen.add("no-stations");
        }

        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

        /**
         * Records nothing, so messages sent through showMsg never appear in seen.
         */
        @Override
        public void showMsg(String msg) {
        }

        @Override
        public void onError(String msg) {
            seen.add("error:" + msg);
        }

        /**
         * Always reports the view as not destroyed.
         */
        @Override
        public Boolean isDestory() {
            return false;
        }
    }
}
