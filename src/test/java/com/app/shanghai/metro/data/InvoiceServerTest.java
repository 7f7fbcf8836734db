/*
 * Tests DataService's invoice flow against MetroServer's seeded rides and day tickets for a user
 * signed in during setUp. Orders are listed, selected for totals and applied for in one invoice,
 * and the application is then followed to its invoices, their orders and the email resend. The
 * rides and apply helpers build the requests, rides also insisting on errCode "9999". Since a
 * successful application removes its orders from the lists, each test begins with
 * MetroServer.reset so the counts start from the seed.
 */
package com.app.shanghai.metro.data;

import static com.app.shanghai.metro.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.output.QueryInvoiceApplyListResp;
import com.app.shanghai.metro.output.SelectTicketResultResp;
import com.app.shanghai.metro.output.TInvoiceInfoResp;
import com.app.shanghai.metro.output.commonRes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Invoices against the metro server stand-in: the seeded user has two rides (3.00 and 4.00) and
 * two day tickets not refunded, none invoiced yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class InvoiceServerTest {

    private DataService dataService;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        String answer = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        assertTrue(answer, answer.contains("9999"));
    }

    @Test
    public void ridesAreListedNewestFirstAndPaged() {
        // Page size 1 with an empty last id gives only the newest ride, F000003 at "4.00"; passing
        // that flowId as the last id returns the next older one, F000002.
        AppOrderModelResp first = rides("", 1);
        assertEquals(1, first.orderList.size());
        assertEquals("F000003", first.orderList.get(0).flowId);
        assertEquals("4.00", first.orderList.get(0).tickAmt);
        assertEquals("F000002", rides("F000003", 1).orderList.get(0).flowId);
        // The day-ticket order list is separate from the rides and holds the two seeded tickets.
        assertEquals(2, Calls.<AppOrderModelResp>call(cb -> dataService.getDayTicketOrderList("", 20, cb)).orderList.size());
    }

    @Test
    public void selectingAllTotalsEveryRide() {
        // Selecting all sums the two rides: 3.00 + 4.00 = 7.0, tranSum "2", each order marked
        // selected; deselecting gives "0" and 0.0.
        SelectTicketResultResp all = call(cb -> dataService.selectAllTickets(true, cb));
        assertEquals("2", all.tranSum);
        assertEquals(7.0, all.totalAmount, 0.001);
        assertTrue(all.orderList.get(0).isSelected);

        SelectTicketResultResp none = call(cb -> dataService.selectAllTickets(false, cb));
        assertEquals("0", none.tranSum);
        assertEquals(0.0, none.totalAmount, 0.001);
    }

    @Test
    public void appliedRidesAreInvoicedOnce() {
        List<AppOrderModel> orders = rides("", 20).orderList;
        // Three refused applications: a total of "8.00" against rides worth 7.00, an empty email,
        // and an empty order list.
        assertNotEquals("9999", apply(orders, "8.00", "a@b.cn").errCode);
        assertNotEquals("9999", apply(orders, "7.00", "").errCode);
        assertNotEquals("9999", apply(new ArrayList<AppOrderModel>(), "0", "a@b.cn").errCode);

        // The matching total 7.00 with an email succeeds; the rides then leave the invoiceable
        // list, so applying again with the same orders fails.
        assertEquals("9999", apply(orders, "7.00", "a@b.cn").errCode);
        assertEquals(0, rides("", 20).orderList.size());
        assertNotEquals("9999", apply(orders, "7.00", "a@b.cn").errCode);

        // The single application carries amount "7.00", and its applyId leads to one invoice of
        // orderType "travel" covering both rides.
        QueryInvoiceApplyListResp applies = call(cb -> dataService.queryInvoiceApplyList("", 10, cb));
        assertEquals(1, applies.applyList.size());
        String applyId = applies.applyList.get(0).applyId;
        assertEquals("7.00", applies.applyList.get(0).amount);

        TInvoiceInfoResp invoices = call(cb -> dataService.getInvoiceInfoList(applyId, cb));
        assertEquals(1, invoices.invoiceList.size());
        assertEquals("travel", invoices.invoiceList.get(0).orderType);
        assertEquals("上海地铁", invoices.invoiceList.get(0).payeeRegisterName);
        String invoiceId = invoices.invoiceList.get(0).id;
        assertEquals(2, Calls.<AppOrderModelResp>call(cb -> dataService.queryInvoiceOrders(invoiceId, cb)).orderList.size());

        // Resending the email needs a well-formed address and an existing application id.
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.sendInvoiceEmail(applyId, "not-an-email", cb)).errCode);
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.sendInvoiceEmail(applyId, "me@example.cn", cb)).errCode);
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.sendInvoiceEmail("A999999", "me@example.cn", cb)).errCode);
    }

    @Test
    public void dayTicketsMakeADayTicketInvoice() {
        List<AppOrderModel> tickets = Calls.<AppOrderModelResp>call(cb -> dataService.getDayTicketOrderList("", 20, cb)).orderList;
        // "63.00" is accepted as the two tickets' total; the invoice gets orderType "dayTic" and
        // the day-ticket list is left empty.
        assertEquals("9999", apply(tickets, "63.00", "a@b.cn").errCode);
        String applyId = Calls.<QueryInvoiceApplyListResp>call(cb -> dataService.queryInvoiceApplyList("", 10, cb)).applyList.get(0).applyId;
        assertEquals("dayTic", Calls.<TInvoiceInfoResp>call(cb -> dataService.getInvoiceInfoList(applyId, cb)).invoiceList.get(0).orderType);
        assertEquals(0, Calls.<AppOrderModelResp>call(cb -> dataService.getDayTicketOrderList("", 20, cb)).orderList.size());
    }

    /**
     * rides: lists the rides after the given flowId, pageSize per page, "" meaning from the
     * newest.
     */
    private AppOrderModelResp rides(String last, int pageSize) {
        AppOrderModelResp res = call(cb -> dataService.getAppOrderList(last, pageSize, cb));
        assertEquals("9999", res.errCode);
        return res;
    }

    /**
     * apply: builds an enterprise invoice request for the given orders with the total and email as
     * passed; the total is a string the server checks against the orders.
     */
    private commonRes apply(List<AppOrderModel> orders, String total, String email) {
        AppInvoiceApply apply = new AppInvoiceApply();
        apply.payerRegisterName = "上海某公司";
        apply.email = email;
        apply.invoiceType = "enterprise";
        apply.invoiceContent = "乘车费";
        apply.invoiceOrderModelList = orders;
        apply.totalAmount = total;
        return call(cb -> dataService.applyInvoice(apply, cb));
    }
}
