/*
 * Drives DataService against MetroServer, which is reset for each test; the seeded user is logged
 * in first, directly on the server. Every call goes through Calls.call, so each assertion reads
 * one decoded answer. The first test reads the tickets on sale and one config's detail. The second
 * activates a ticket, claims an invoice for the activated ones and confirms receipt.
 */
package com.app.shanghai.metro.data;

import static com.app.shanghai.metro.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketActivesListModel;
import com.app.shanghai.metro.output.DayTicketActivesModel;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;
import com.app.shanghai.metro.output.DayTicketInvoiceFlows;
import com.app.shanghai.metro.output.DayTicketInvoiceFlowsList;
import com.app.shanghai.metro.output.DayTicketListRsp;
import com.app.shanghai.metro.utils.JsonUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Against the metro server stand-in, through DataService: the day tickets on sale and
 * the detail of one, and the paper invoice claimed for activated day tickets. The seeded user holds
 * a one-day ticket not yet activated (DT000001) and an expired three-day ticket (DT000002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class DayTicketInvoiceClaimTest {

    private DataService dataService;

    @Before
    public void setUp() {
        // The reset comes first, so an activation or claim made in another test cannot change this
        // test's counts.
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        String answer = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        // The login goes straight to the server's handle method, not through DataService, and its
        // raw answer must contain "9999".
        assertTrue(answer, answer.contains("9999"));
    }

    @Test
    public void ticketsOnSaleCarryTheirConfigAndPriceInFen() {
        DayTicketListRsp list = call(cb -> dataService.getDayTicketList(cb));
        assertEquals("9999", list.errCode);
        assertEquals(2, list.list.size());
        assertEquals("D01", list.list.get(0).amountsConfigId);
        // depict holds the price in fen as a string: "1800" fen is 18 yuan.
        assertEquals("1800", list.list.get(0).depict);

        DayTicketConfigDetailRsp three = call(cb -> dataService.getDayTicketConfigDetail("03", "metropay", cb));
        assertEquals("三日票", three.detail.name);
        assertEquals("4500", three.detail.depict);
        assertTrue(three.oneDayDesc.contains("24"));
        assertEquals("dayticket/three-day.png", three.pics.get(0).url);

        // The unknown config "07" answers with a code other than "9999" rather than an error,
        // since Calls.call would fail on an error.
        assertNotEquals("9999", Calls.<DayTicketConfigDetailRsp>call(cb -> dataService.getDayTicketConfigDetail("07", "metropay", cb)).errCode);
    }

    @Test
    public void claimCoversActivatedTicketsOnceAndIsReceivedOnce() {
        // At first only DT000002 is listed; activating DT000001 makes two.
        assertEquals(1, actives().size());
        assertEquals("9999", Calls.<DayTicketActiveRsp>call(cb -> dataService.activateDayTicket("DT000001", "01", cb)).errCode);
        List<DayTicketActivesModel> actives = actives();
        assertEquals(2, actives.size());

        // A ticket not activated, or not the user's, cannot be claimed.
        assertNotEquals("9999", Calls.<BaseResponse2>call(cb -> dataService.applyDayTicketInvoice("DT000001,NOPE", cb)).errCode);

        // Claiming both activated tickets succeeds and removes them from the actives list, so each
        // ticket can be claimed only once.
        assertEquals("9999", Calls.<BaseResponse2>call(cb -> dataService.applyDayTicketInvoice("DT000001,DT000002", cb)).errCode);
        assertEquals(0, actives().size());

        DayTicketInvoiceFlowsList claims = call(cb -> dataService.getDayTicketInvoiceFlows(cb));
        assertEquals(1, claims.data.size());
        DayTicketInvoiceFlows claim = claims.data.get(0);
        // Status 0 marks the new claim; after the confirm below it reads 1.
        assertEquals(0, claim.getStatus());
        // The claim's detail is a JSON list with one entry per claimed ticket; the first entry has
        // num 1.
        List<DayTicketActivesModel> detail = JsonUtil.jsonToList(claim.getDetail(), DayTicketActivesModel.class);
        assertEquals(2, detail.size());
        assertEquals(1, detail.get(0).num);

        assertEquals("9999", Calls.<BaseResponse2>call(cb -> dataService.confirmDayTicketInvoice(claim.getInvoiceId(), cb)).errCode);
        assertEquals(1, Calls.<DayTicketInvoiceFlowsList>call(cb -> dataService.getDayTicketInvoiceFlows(cb)).data.get(0).getStatus());
        // A second confirm of the same invoice is refused with "3703", so receipt counts only
        // once.
        assertEquals("3703", Calls.<BaseResponse2>call(cb -> dataService.confirmDayTicketInvoice(claim.getInvoiceId(), cb)).errCode);
    }

    /**
     * Reads the user's activated day tickets and requires a "9999" answer.
     */
    private List<DayTicketActivesModel> actives() {
        DayTicketActivesListModel res = call(cb -> dataService.getDayTicketActives(cb));
        assertEquals("9999", res.errCode);
        return res.data;
    }
}
