/*
 * Checks the wallet calls of DataService against MetroServer: balance and pledge, refunds, top-up
 * and pledge trades paid through an uploaded Alipay result, the paged bill list and its details,
 * and the ride deduction order. setUp resets the server and signs the seeded user in by posting
 * the login JSON straight to MetroServer.handle, so each test starts with that user's session and
 * the seeded wallet. A trade follows a fixed order: createTrade returns an order string, and
 * upload sends back a result built from that string; only a "9000" status credits the account, and
 * only once. errCode "9999" is what these tests treat as success.
 */
package com.app.shanghai.metro.data;

import static com.app.shanghai.metro.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.input.RefundQueryRes;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.UserAssetsFlowRes;
import com.app.shanghai.metro.output.UserFlowDetailResq;
import com.app.shanghai.metro.output.commonRes;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The wallet and its pay types against the metro server stand-in, through DataService and the RpcService
 * stand-in: the seeded user has a balance of 23.00, no pledge, three bills (a 30.00 top-up and two
 * rides) and the ride pay types CREDIT then BALANCE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class WalletServerTest {

    private DataService dataService;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        // Login goes directly to the server, so no DataService state is involved before the test
        // starts.
        String answer = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        assertTrue(answer, answer.contains("9999"));
    }

    // ---- account and refunds ----

    @Test
    public void accountShowsTheSeededBalanceAndNoPledge() {
        MetroPayAccountInfoRes res = account();
        assertEquals("9999", res.errCode);
        assertEquals("23.00", res.metroPayAccountInfo.accountBalance);
        assertEquals("0.00", res.metroPayAccountInfo.pledgeAmount);
    }

    @Test
    public void signedOutUserHasNoAccount() {
        MetroServer.reset();
        // Reset drops the session opened in setUp, so the account call is refused.
        assertNotEquals("9999", account().errCode);
    }

    @Test
    public void balanceRefundEmptiesTheBalanceOnceAndIsListed() {
        // Refunding the balance succeeds and leaves 0.00.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.refundBalance(cb)).errCode);
        assertEquals("0.00", account().metroPayAccountInfo.accountBalance);

        // With the balance already at zero, a second refund is refused with a message.
        commonRes again = call(cb -> dataService.refundBalance(cb));
        assertNotEquals("9999", again.errCode);
        assertFalse(again.errMsg.isEmpty());

        RefundQueryRes refunds = call(cb -> dataService.refundQuery(cb));
        assertEquals("9999", refunds.errCode);
        // One refund record of type "balance" for the full 23.00.
        assertEquals(1, refunds.refundApplyList.size());
        assertEquals("balance", refunds.refundApplyList.get(0).refundType);
        assertEquals("23.00", refunds.refundApplyList.get(0).refundAmount);
        // The refund is a bill too.
        assertEquals("BALA_REFUND", flows("", 0, null).userAssetsList.get(0).orderType);
    }

    @Test
    public void pledgeRefundNeedsAPledge() {
        // With no pledge held, a pledge refund is refused and no refund record is added.
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.refundDeposit(cb)).errCode);
        assertEquals(0, Calls.<RefundQueryRes>call(cb -> dataService.refundQuery(cb)).refundApplyList.size());
    }

    // ---- top-up and pledge trades ----

    @Test
    public void amountsAreListedByType() {
        // Amounts are kept per type: three for top-ups and one for the pledge, flagged
        // isCashPledge.
        AmountsListRes recharge = call(cb -> dataService.getAmountsList("recharge", cb));
        assertEquals(3, recharge.amountsList.size());
        AmountsListRes pledge = call(cb -> dataService.getAmountsList("cashPledge", cb));
        assertEquals(1, pledge.amountsList.size());
        assertTrue(pledge.amountsList.get(0).isCashPledge);
    }

    @Test
    public void unpaidTopUpCreditsNothing() {
        // The order string contains the trade number; upload later cuts its JSON object out of
        // this string.
        MetroTradeCreateRes trade = createTrade("BALA_RECHAR", "R10");
        assertEquals("9999", trade.errCode);
        assertTrue(trade.orderStr, trade.orderStr.contains("T100001"));

        // The Alipay stand-in answers cancelled ("6001") unless a test says paid.
        commonRes upload = upload("6001", trade.orderStr);
        // A cancelled payment is refused and the balance is unchanged.
        assertNotEquals("9999", upload.errCode);
        assertEquals("23.00", account().metroPayAccountInfo.accountBalance);
    }

    @Test
    public void paidTopUpCreditsTheBalanceOnce() {
        MetroTradeCreateRes trade = createTrade("BALA_RECHAR", "R10");
        // Paying configuration R10 raises the balance from 23.00 to 33.00, so the top-up is
        // credited as 10.00 and becomes the newest bill.
        assertEquals("9999", upload("9000", trade.orderStr).errCode);
        assertEquals("33.00", account().metroPayAccountInfo.accountBalance);
        assertEquals("BALA_RECHAR", flows("", 0, null).userAssetsList.get(0).orderType);

        // The same payment uploaded twice is not paid twice.
        assertNotEquals("9999", upload("9000", trade.orderStr).errCode);
        // The repeated upload is refused, so the balance stays 33.00.
        assertEquals("33.00", account().metroPayAccountInfo.accountBalance);
    }

    @Test
    public void tradeNeedsAnAmountOfItsKind() {
        // An amount is checked against the trade's kind: P20 is a pledge amount, R99 is not among
        // the listed top-up amounts, and R10 is not a pledge amount.
        assertNotEquals("9999", createTrade("BALA_RECHAR", "P20").errCode);
        assertNotEquals("9999", createTrade("BALA_RECHAR", "R99").errCode);
        assertNotEquals("9999", createTrade("PLED_RECHAR", "R10").errCode);
    }

    @Test
    public void paidPledgeIsHeldThenRefundable() {
        // A paid P20 pledge shows as 20.00 held.
        MetroTradeCreateRes trade = createTrade("PLED_RECHAR", "P20");
        assertEquals("9999", upload("9000", trade.orderStr).errCode);
        assertEquals("20.00", account().metroPayAccountInfo.pledgeAmount);
        // A second pledge is refused while one is held.
        assertNotEquals("9999", createTrade("PLED_RECHAR", "P20").errCode);

        // With a pledge held, refundDeposit now succeeds and returns the pledge to 0.00.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.refundDeposit(cb)).errCode);
        assertEquals("0.00", account().metroPayAccountInfo.pledgeAmount);
        // The pledge bills are the payment and the refund, newest first.
        UserAssetsFlowRes pledgeFlows = flows("", 0, "PLED");
        assertEquals(2, pledgeFlows.userAssetsList.size());
        assertEquals("PLED_REFUND", pledgeFlows.userAssetsList.get(0).orderType);
        assertEquals("PLED_RECHAR", pledgeFlows.userAssetsList.get(1).orderType);
    }

    // ---- bills ----

    @Test
    public void billsAreNewestFirstAndPaged() {
        // Starting from an empty id with page size 2 gives the two newest bills, F000003 then
        // F000002, and month comes back as an Integer.
        UserAssetsFlowRes first = flows("", 2, null);
        assertEquals(2, first.userAssetsList.size());
        assertEquals("F000003", first.userAssetsList.get(0).assetsFlowId);
        assertEquals("F000002", first.userAssetsList.get(1).assetsFlowId);
        assertEquals(Integer.valueOf(2), first.userAssetsList.get(0).month);

        // Passing the last id seen continues after it, leaving only F000001.
        UserAssetsFlowRes next = flows("F000002", 2, null);
        assertEquals(1, next.userAssetsList.size());
        assertEquals("F000001", next.userAssetsList.get(0).assetsFlowId);

        // The filter "TICK_CHAR" matches the two seeded rides; page size 0 still returns both.
        assertEquals(2, flows("", 0, "TICK_CHAR").userAssetsList.size());
    }

    @Test
    public void billDetailHasTheRideStations() {
        // F000002 is a ride, so its detail carries the entry and exit stations and the amount
        // paid.
        UserFlowDetailResq detail = call(cb -> dataService.getUserAssetsFlowDetail("F000002", cb));
        assertEquals("9999", detail.errCode);
        assertEquals("人民广场", detail.orderDetail.inStationName);
        assertEquals("南京东路", detail.orderDetail.outStationName);
        assertEquals("3.00", detail.orderDetail.payAmount);

        // An unknown flow id is refused.
        assertNotEquals("9999", Calls.<UserFlowDetailResq>call(cb -> dataService.getUserAssetsFlowDetail("F999999", cb)).errCode);
    }

    // ---- deduction order and pay types ----

    @Test
    public void deductionOrderIsSavedOnlyAsAPermutation() {
        // The seeded order puts CREDIT first.
        assertEquals("CREDIT", travelTypes().travelTypeList.get(0).code);

        // A full reordering of the two types is saved and returned in the new order.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.saveTravelTypeOrder("BALANCE,CREDIT", cb)).errCode);
        TravelTypeRes reordered = travelTypes();
        assertEquals("BALANCE", reordered.travelTypeList.get(0).code);
        assertEquals("CREDIT", reordered.travelTypeList.get(1).code);

        // A list missing a type or repeating one is refused, and the order saved before stays in
        // place.
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.saveTravelTypeOrder("BALANCE", cb)).errCode);
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.saveTravelTypeOrder("BALANCE,BALANCE", cb)).errCode);
        assertEquals("BALANCE", travelTypes().travelTypeList.get(0).code);
    }

    @Test
    public void onlyTheUsersOwnPayTypeIsOpen() {
        // Three pay types are listed; the loop requires isOpen to be true exactly for "metropay"
        // and uses each code as the failure message.
        MetropayTypeRes res = call(cb -> dataService.getPayTypes(cb));
        assertEquals("9999", res.errCode);
        assertEquals(3, res.metropayTypeList.size());
        for (MetropayType type : res.metropayTypeList) {
            assertEquals(type.code, "metropay".equals(type.code), type.isOpen);
        }
    }

    private MetroPayAccountInfoRes account() {
        return call(cb -> dataService.getMetroPayAccountInfo(cb));
    }

    private TravelTypeRes travelTypes() {
        // Asks for the deduction order of the "metropay" pay type.
        return call(cb -> dataService.getTravelTypes("metropay", cb));
    }

    private UserAssetsFlowRes flows(String last, int pageSize, String orderType) {
        // An empty last id starts from the newest bill; a null orderType applies no filter.
        return call(cb -> dataService.getUserAssetsFlow(last, pageSize, orderType, cb));
    }

    private MetroTradeCreateRes createTrade(String orderType, String configId) {
        // Positional constructor: channel "ALPY", the order type, "METRO_PAY", four empty fields,
        // and the amount configuration id last.
        TMetroPayTradeInfoModel info = new TMetroPayTradeInfoModel("ALPY", orderType, "METRO_PAY", "", "", "", "", configId);
        return call(cb -> dataService.createTrade(info, cb));
    }

    /** Uploads what Alipay answered: resultStatus, and a result echoing the order string. */
    private commonRes upload(String resultStatus, String orderStr) {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", resultStatus);
        // The cut runs from the first '{' to the first '}' of orderStr, so it relies on the order
        // string holding one flat JSON object; that object is wrapped as the app-pay response
        // Alipay would return.
        raw.put("result", "{\"alipay_trade_app_pay_response\":" + orderStr.substring(orderStr.indexOf('{'), orderStr.indexOf('}') + 1) + "}");
        raw.put("memo", "");
        // PayResult is built from the raw map, as the app builds it from what Alipay answered.
        PayResult payResult = new PayResult(raw);
        return call(cb -> dataService.uploadPayResult(payResult, cb));
    }
}
