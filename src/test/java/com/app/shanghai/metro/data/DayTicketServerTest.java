/*
 * Exercises DataService's day-ticket calls against MetroServer. Each test resets the server's
 * seeded state, builds a fresh DataService over the Robolectric application and signs the seeded
 * user in by posting the login operation straight to the server, so every later DataService call
 * runs as that user. Calls.call turns each callback-based DataService method into a returned
 * response, and errCode is compared against "9999", the same value setUp requires from the login.
 * The helpers records, buy and upload wrap the list, order and pay-result calls, so tests can
 * chain purchase, activation, refund and deletion and watch tickets move between the usable and
 * used-up groups.
 */
package com.app.shanghai.metro.data;

import static com.app.shanghai.metro.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketBuyRsp;
import com.app.shanghai.metro.output.DayTicketClearRsp;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRefundRsp;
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
 * Day tickets against the metro server stand-in: the seeded user holds a one-day ticket not yet activated
 * (DT000001) and an expired three-day ticket (DT000002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class DayTicketServerTest {

    private DataService dataService;

    @Before
    public void setUp() {
        // The reset must come before the login; otherwise tickets activated, refunded or deleted
        // by an earlier test would carry over and the counts asserted below would drift.
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        // The login goes to MetroServer.handle directly rather than through DataService, so setUp
        // depends only on the server; the body is a JSON array holding one argument object.
        String answer = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        // The raw answer is the failure message, so a rejected login shows what the server said.
        assertTrue(answer, answer.contains("9999"));
    }

    @Test
    public void recordsAreSplitIntoUsableAndUsedUp() {
        // With code "" and effective true the usable groups come back: the one unactivated ticket
        // sits in suspending and acticed is empty.
        DayTicketRecordListRsp usable = records("", true);
        assertEquals(1, usable.suspending.size());
        assertEquals("DT000001", usable.suspending.get(0).recordId);
        assertEquals(0, usable.acticed.size());

        // With effective false the used-up groups come back instead, and the expired seeded ticket
        // is listed there.
        DayTicketRecordListRsp usedUp = records("", false);
        assertEquals(1, usedUp.expired.size());
        assertEquals("DT000002", usedUp.expired.get(0).recordId);
        // A code keeps the tickets of that kind only.
        assertEquals(0, records("03", true).suspending.size());
    }

    @Test
    public void activationStartsTheValidityOnce() {
        // Activation takes the record id and the code "01"; the same code then filters the usable
        // list, where the ticket has moved from suspending to acticed.
        DayTicketActiveRsp active = call(cb -> dataService.activateDayTicket("DT000001", "01", cb));
        assertEquals("9999", active.errCode);
        assertNotNull(active.accountToken);
        DayTicketRecordListRsp usable = records("01", true);
        assertEquals(1, usable.acticed.size());
        assertEquals("ACTIVED", usable.acticed.get(0).ticketState);

        DayTicketDetailRsp detail = call(cb -> dataService.getDayTicketDetail("01", "DT000001", cb));
        // For this one-day ticket the end minus the start of validity must be exactly 24 × 3600000
        // = 86400000 ms.
        assertEquals(24 * 3600_000L, detail.data.validityTimeEnd - detail.data.validityTimeStart);

        // An activated ticket is neither activated again nor refunded.
        assertNotEquals("9999", Calls.<DayTicketActiveRsp>call(cb -> dataService.activateDayTicket("DT000001", "01", cb)).errCode);
        assertNotEquals("9999", Calls.<DayTicketRefundRsp>call(cb -> dataService.refundDayTicket("DT000001", cb)).errCode);
        // Nor deleted while in use.
        assertFalse(Calls.<DayTicketClearRsp>call(cb -> dataService.deleteDayTicket("DT000001", cb)).data);
    }

    @Test
    public void onlyAPaidPurchaseIssuesATicket() {
        // "D01" is a config the server accepts; creating the order alone adds no ticket, so the
        // suspending count is still 1 after the rejected upload.
        DayTicketBuyRsp order = buy("D01");
        assertEquals("9999", order.errCode);
        // With resultStatus "6001" the upload is answered with a failure and no ticket is issued.
        assertNotEquals("9999", upload("6001", order.orderStr).errCode);
        assertEquals(1, records("01", true).suspending.size());

        // Only "9000" makes the upload succeed, after which the "01" usable list grows from 1 to
        // 2.
        assertEquals("9999", upload("9000", order.orderStr).errCode);
        assertEquals(2, records("01", true).suspending.size());
        // An unknown config id makes order creation fail.
        assertNotEquals("9999", buy("D99").errCode);
    }

    @Test
    public void refundedTicketCanBeDeleted() {
        // Refunding the unactivated ticket succeeds and moves it into the refund group of the
        // used-up list.
        assertEquals("9999", Calls.<DayTicketRefundRsp>call(cb -> dataService.refundDayTicket("DT000001", cb)).errCode);
        assertEquals(1, records("", false).refund.size());

        // Both a refunded and an expired ticket can be deleted, unlike the activated one in the
        // activation test; afterwards the refund and expired groups sum to 0.
        assertTrue(Calls.<DayTicketClearRsp>call(cb -> dataService.deleteDayTicket("DT000001", cb)).data);
        assertTrue(Calls.<DayTicketClearRsp>call(cb -> dataService.deleteDayTicket("DT000002", cb)).data);
        DayTicketRecordListRsp usedUp = records("", false);
        assertEquals(0, usedUp.refund.size() + usedUp.expired.size());
        // A second delete of the same record fails because the record is gone.
        assertNotEquals("9999", Calls.<DayTicketClearRsp>call(cb -> dataService.deleteDayTicket("DT000001", cb)).errCode);
    }

    /**
     * records: fetches page 1 of the list for the given code and usable/used-up flag and fails the
     * test unless errCode is "9999", so callers only check the groups.
     */
    private DayTicketRecordListRsp records(String code, boolean effective) {
        DayTicketRecordListRsp res = call(cb -> dataService.getDayTicketRecordList(code, 1, effective, cb));
        assertEquals("9999", res.errCode);
        return res;
    }

    /**
     * buy: builds an order request for one config id with pay type "metropay" and returns the
     * answer without asserting, so callers can test both accepted and rejected ids.
     */
    private DayTicketBuyRsp buy(String configId) {
        DayticketBuyPostReq req = new DayticketBuyPostReq();
        req.configId = configId;
        req.metroPayType = "metropay";
        return call(cb -> dataService.createDayTicketOrder(req, cb));
    }

    /**
     * upload: builds a PayResult from a map holding resultStatus and result, and sends it as the
     * outcome of paying the order.
     */
    private commonRes upload(String resultStatus, String orderStr) {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", resultStatus);
        // result is the span of orderStr from the first '{' through the first '}'; for
        // "x={\"a\":1}&y" it is {"a":1}. If either brace is missing, indexOf gives -1 and
        // substring throws.
        raw.put("result", orderStr.substring(orderStr.indexOf('{'), orderStr.indexOf('}') + 1));
        PayResult payResult = new PayResult(raw);
        return call(cb -> dataService.uploadPayResult(payResult, cb));
    }
}
