/*
 * Checks further wallet-side DataService calls against MetroServer: invoice title search and
 * detail, linking and unlinking the Alipay account, family-ticket bills and the credit agreement
 * checks. setUp resets the server and then signs the seeded user in by sending the login call's
 * JSON straight to MetroServer.handle, so every test starts with a session without going through
 * DataService. Each test then calls DataService through Calls.call and compares errCode with
 * "9999", which these tests treat as success, or checks the fields returned.
 */
package com.app.shanghai.metro.data;

import static com.app.shanghai.metro.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.output.AlipayAuthResp;
import com.app.shanghai.metro.output.FamilyOrderListRsp;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.output.InvoiceTitleResp;
import com.app.shanghai.metro.output.commonRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * More wallet calls through DataService: the invoice titles to pick from and the Alipay
 * account invoices go to, the family-ticket bills and the Alipay credit agreement check the open
 * screens make (the client upgrade check: MainActivityTabsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class WalletChecksServerTest {

    private DataService dataService;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        // The request body is a JSON array holding one argument object; if the answer lacks
        // "9999", the assertion prints the raw answer.
        String answer = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        assertTrue(answer, answer.contains("9999"));
    }

    @Test
    public void invoiceTitlesAreFoundByPartOfTheirName() {
        // Titles match on any part of their name: a longer fragment narrows the result to one
        // title, a shorter one gives two.
        InvoiceTitleResp titles = call(cb -> dataService.queryInvoiceTitles("示例科技", cb));
        assertEquals("[上海示例科技有限公司]", titles.titleList.toString());
        assertEquals(2, Calls.<InvoiceTitleResp>call(cb -> dataService.queryInvoiceTitles("示例", cb)).titleList.size());

        InvoiceTitleDetailResp detail = call(cb -> dataService.queryInvoiceTitleDetail("上海示例科技有限公司", cb));
        assertEquals("91310000MA1FL00001", detail.registerNo);
        // An unknown title is refused and carries no register number.
        InvoiceTitleDetailResp none = call(cb -> dataService.queryInvoiceTitleDetail("无此公司", cb));
        assertNotEquals("9999", none.errCode);
        assertNull(none.registerNo);
    }

    @Test
    public void alipayAccountIsLinkedOnlyWithAGoodAuthCode() {
        // An empty code links nothing, and an unknown code gets a distinct errCode instead of a
        // uid.
        assertNull(Calls.<AlipayAuthResp>call(cb -> dataService.alipayAuth("", cb)).aliUid);
        assertEquals("3704", Calls.<AlipayAuthResp>call(cb -> dataService.alipayAuth("FORGED", cb)).errCode);
        assertEquals("2088000000000001", Calls.<AlipayAuthResp>call(cb -> dataService.alipayAuth("INVOICE-AUTH-1", cb)).aliUid);
        // After the good code has linked the account, a null code still returns the same uid.
        assertEquals("2088000000000001", Calls.<AlipayAuthResp>call(cb -> dataService.alipayAuth(null, cb)).aliUid);

        // Cancelling succeeds while a link exists; the second cancel finds nothing linked and is
        // refused.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.cancelAlipayAuth(cb)).errCode);
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.cancelAlipayAuth(cb)).errCode);
    }

    @Test
    public void familyBillsComeWithTheirMonth() {
        // An empty argument lists every family bill, each with a time string and a month number;
        // the non-empty argument used next narrows the list to one.
        FamilyOrderListRsp bills = call(cb -> dataService.getFamilyOrderList("", cb));
        assertEquals(2, bills.data.size());
        assertEquals("2026-02", bills.data.get(0).time);
        assertEquals(1, bills.data.get(1).month);
        assertEquals(1, Calls.<FamilyOrderListRsp>call(cb -> dataService.getFamilyOrderList("FF000002", cb)).data.size());

        // Reset drops the session opened in setUp, so the bill list is refused.
        MetroServer.reset();
        assertNotEquals("9999", Calls.<FamilyOrderListRsp>call(cb -> dataService.getFamilyOrderList("", cb)).errCode);
    }

    @Test
    public void creditAgreementCheckFollowsTheSigning() {
        // The agreement query and unsigning succeed, but the open-status check made after
        // unsigning is refused.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.queryAgreement(cb)).errCode);
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.unsignAlipayCredit(cb)).errCode);
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.checkOpenStatus(cb)).errCode);
    }
}
