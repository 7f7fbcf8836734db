/*
 * Checks DataService's calls for the interconnection cities against MetroServer, using the two
 * city codes held in constants. As in the other server tests, setUp resets the server and signs
 * the seeded user in with a direct login post, after which each test drives DataService through
 * Calls.call and compares errCode, status or enable with the answers expected from that seeded
 * state. The tests follow how the bind status, the ride-code consultation and the bill list
 * respond to unbinding, reopening a city, paging and signing out, and how the union page URLs are
 * built from their request fields.
 */
package com.app.shanghai.metro.data;

import static com.app.shanghai.metro.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.output.commonRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Interconnection cities against the metro server stand-in, through DataService: the union
 * one-code ride code and bills of Suzhou, Wuxi, Changzhou and Dalian (qrCodeConsult, billInquire,
 * the bind status, unbinding), the city open check the pay-channel screens make (openCard) and the
 * union pay pages. The seeded user has a union account and a bound Suzhou card, no Wuxi card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class InterconnectServerTest {

    /**
     * City codes passed as the city argument of every call; SUZHOU is where the seeded user has a
     * bound card, WUXI where there is none.
     */
    private static final String SUZHOU = "100012";
    private static final String WUXI = "100011";

    private DataService dataService;

    @Before
    public void setUp() {
        // Resetting before the login keeps an unbinding or city opening from one test out of the
        // next.
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        String answer = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        assertTrue(answer, answer.contains("9999"));
    }

    @Test
    public void rideCodeNeedsABoundCardInTheCity() {
        QrCodeConsultRsp suzhou = call(cb -> dataService.qrCodeConsult(SUZHOU, cb));
        assertEquals("9999", suzhou.errCode);
        assertTrue(suzhou.enable);
        assertEquals("SZ3205000000010001", suzhou.thirdId);

        // Without a card in the city the consultation answers errCode "5103" and leaves enable
        // null rather than false.
        QrCodeConsultRsp wuxi = call(cb -> dataService.qrCodeConsult(WUXI, cb));
        assertEquals("5103", wuxi.errCode);
        assertNull(wuxi.enable);
    }

    @Test
    public void unbindingTheCardStopsTheRideCodeUntilTheCityIsOpenedAgain() {
        // After unbinding, the status reads "-3" and the ride code answers "5103", the same as a
        // city with no card.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.unbindCityCard(SUZHOU, cb)).errCode);
        assertEquals("-3", Calls.<BindCardStatusRsp>call(cb -> dataService.getBindCardStatus(SUZHOU, cb)).status);
        assertEquals("5103", Calls.<QrCodeConsultRsp>call(cb -> dataService.qrCodeConsult(SUZHOU, cb)).errCode);
        // Nothing left to unbind.
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.unbindUnionCard(SUZHOU, cb)).errCode);

        // checkCityOpen reopens the city: the status becomes "-4" and the ride code is enabled
        // again with no new card bound.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.checkCityOpen(SUZHOU, cb)).errCode);
        assertEquals("-4", Calls.<BindCardStatusRsp>call(cb -> dataService.getBindCardStatus(SUZHOU, cb)).status);
        assertTrue(Calls.<QrCodeConsultRsp>call(cb -> dataService.qrCodeConsult(SUZHOU, cb)).enable);
    }

    @Test
    public void cityOpenCheckKnowsOnlyInterconnectionCities() {
        // For WUXI the status starts at "-2"; queryCityOpen moves it to "-4", the same value
        // checkCityOpen gives SUZHOU.
        assertEquals("-2", Calls.<BindCardStatusRsp>call(cb -> dataService.getBindCardStatus(WUXI, cb)).status);
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.queryCityOpen(WUXI, cb)).errCode);
        assertEquals("-4", Calls.<BindCardStatusRsp>call(cb -> dataService.getBindCardStatus(WUXI, cb)).status);

        // An unknown city code is refused, and the error message contains that code.
        commonRes unknown = call(cb -> dataService.prepareCityPay("999999", cb));
        assertNotEquals("9999", unknown.errCode);
        assertTrue(unknown.errMsg.contains("999999"));
    }

    @Test
    public void billsAreTheCitysRidesAPageAfterTheLastOne() {
        // An empty last id asks for the first page, newest first: three bills starting at SZB0003,
        // whose payAmount is a Long, here 400.
        SzBillRsp first = call(cb -> dataService.getSzBillList("", SUZHOU, cb));
        assertEquals("9999", first.errCode);
        assertEquals(3, first.data.size());
        assertEquals("SZB0003", first.data.get(0).assetsFlowId);
        assertEquals(Long.valueOf(400), first.data.get(0).payAmount);
        assertEquals("20260203181000", first.data.get(0).startStationTime);

        // A bill id as the last id returns the bills after it: after SZB0002 only SZB0001 remains.
        SzBillRsp next = call(cb -> dataService.getSzBillList("SZB0002", SUZHOU, cb));
        assertEquals(1, next.data.size());
        assertEquals("SZB0001", next.data.get(0).assetsFlowId);

        assertNotEquals("9999", Calls.<SzBillRsp>call(cb -> dataService.getSzBillList("", "999999", cb)).errCode);
    }

    @Test
    public void signedOutUserHasNoRideCodeOrBills() {
        // Resetting drops the login made in setUp while dataService is kept, so these calls run
        // with nobody signed in and must fail.
        MetroServer.reset();
        assertNotEquals("9999", Calls.<QrCodeConsultRsp>call(cb -> dataService.qrCodeConsult(SUZHOU, cb)).errCode);
        assertNotEquals("9999", Calls.<SzBillRsp>call(cb -> dataService.getSzBillList("", SUZHOU, cb)).errCode);
    }

    @Test
    public void unionPagesNeedAPageTypeAndRegistrationOnlyOnce() {
        // The four-argument request carries the page type first, and the URL must carry it as the
        // pageType query parameter.
        UnionMetropayAccessUrlRes balance = call(cb -> dataService.getUnionMetroPayAccessUrl(
                new GetUnionMetroPayAccessUrl("balance", "", "", ""), cb));
        assertEquals("9999", balance.errCode);
        assertTrue(balance.unionPageUrl, balance.unionPageUrl.startsWith("http://localhost/"));
        assertTrue(balance.unionPageUrl, balance.unionPageUrl.contains("pageType=balance"));

        // The two-argument form takes a page type and a channel code, and the channel code appears
        // as channelCode in the URL.
        UnionMetropayAccessUrlRes coupons = call(cb -> dataService.getUnionAccessUrl(
                new GetUnionMetroPayAccessUrl("cardCouponCenter", "unionmetropayDay"), cb));
        assertTrue(coupons.unionPageUrl, coupons.unionPageUrl.contains("channelCode=unionmetropayDay"));

        // A null page type is refused even with a channel code set.
        assertNotEquals("9999", Calls.<UnionMetropayAccessUrlRes>call(cb -> dataService.getUnionMetroPayAccessUrl(
                new GetUnionMetroPayAccessUrl(null, "x"), cb)).errCode);
        // The seeded user already has the union account.
        assertEquals("5105", Calls.<UnionRegisterRsp>call(cb -> dataService.unionRegister(cb)).errCode);
    }
}
