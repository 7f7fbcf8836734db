/*
 * Tests DebitModePresenter's decisions for the ride payment channel screen. Most are direct calls
 * checked against the exact list of recorded view calls: what a credit row tap does by status,
 * what the balance check before closing shows, and which entries the filter drops. One test goes
 * through the reset MetroServer, whose seeded credit channel is NORMAL. There it checks that
 * unsignCredit reloads the list with the channel NOT_SIGNED.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The ride payment channel screen; which tap on the Alipay credit row does what, the balance
 * check before unsigning, and the unsigning itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class DebitModePresenterTest {

    /**
     * Each callback becomes one recorded line; showTravelTypes lists every entry as
     * code=statusCode, so a status change shows in the text.
     */
    static class View extends RecordingView implements DebitModeView {
        @Override
        public void showSelectDialog() {
            calls.add("showSelectDialog");
        }

        @Override
        public void showTravelTypes(TravelTypeRes res) {
            StringBuilder text = new StringBuilder("showTravelTypes");
            for (TravelTypeModel type : res.travelTypeList) {
                text.append(' ').append(type.code).append('=').append(type.statusCode);
            }
            calls.add(text.toString());
        }

        @Override
        public void setCertified(boolean certified) {
            calls.add("setCertified " + certified);
        }

        @Override
        public void showNegativeBalanceDialog() {
            calls.add("showNegativeBalanceDialog");
        }

        @Override
        public void showCloseFirstDialog() {
            calls.add("showCloseFirstDialog");
        }

        @Override
        public void showNoticeDialog() {
            calls.add("showNoticeDialog");
        }

        @Override
        public void setAccountInfo(MetroPayAccountInfo accountInfo) {
            calls.add("setAccountInfo " + accountInfo.accountBalance);
        }

        @Override
        public void openAlipayAuth(String alipayCreditLink) {
            calls.add("openAlipayAuth " + alipayCreditLink);
        }
    }

    private DebitModePresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        RecordingView.signIn();
        presenter = new DebitModePresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        presenter.attachView(view);
    }

    @Test
    public void unsignedCreditRowStartsTheAlipayAuthorization() {
        // Each of these four statuses, empty and null included, must produce exactly one call,
        // openAlipayAuth with the row's own link; the status is the failure message.
        for (String status : Arrays.asList("INIT", "NOT_SIGNED", "", null)) {
            view.calls.clear();
            presenter.onCreditClicked(type("CREDIT", status, "sign-link"));
            assertEquals(status, Arrays.asList("openAlipayAuth sign-link"), view.calls);
        }
    }

    @Test
    public void signedCreditRowOffersToCloseAndAHandlingOneDoesNothing() {
        // A NORMAL credit row only offers the select dialog.
        presenter.onCreditClicked(type("CREDIT", "NORMAL", "x"));
        assertEquals(Arrays.asList("showSelectDialog"), view.calls);

        view.calls.clear();
        // A HANDLING credit row and any BALANCE row record nothing at all.
        presenter.onCreditClicked(type("CREDIT", "HANDLING", "x"));
        presenter.onCreditClicked(type("BALANCE", "INIT", "x"));
        assertTrue(view.calls.isEmpty());
    }

    @Test
    public void negativeBalanceMustBeToppedUpBeforeClosing() {
        // "-0.5" is below zero, so closing is blocked by the negative balance dialog alone.
        presenter.checkBalance(view.context(), "-0.5");
        assertEquals(Arrays.asList("showNegativeBalanceDialog"), view.calls);

        view.calls.clear();
        presenter.checkBalance(view.context(), "3.00");
        // With no ride in progress the user is asked to confirm the closing.
        assertEquals(Arrays.asList("showCloseFirstDialog"), view.calls);
    }

    @Test
    public void balanceTypeIsNotAChannel() {
        // filterTravelTypes drops the BALANCE entry, leaving 1 of the 2 entries.
        TravelTypeRes res = new TravelTypeRes();
        res.travelTypeList = new ArrayList<>(Arrays.asList(type("CREDIT", "NORMAL", ""), type("BALANCE", "NORMAL", "")));
        assertEquals(1, presenter.filterTravelTypes(res).travelTypeList.size());
        assertEquals("CREDIT", res.travelTypeList.get(0).code);
    }

    @Test
    public void unsigningShowsTheCreditRowUnsigned() {
        // The credit link is passed in; the seeded credit channel is NORMAL.
        presenter.loadTravelTypes("metro://alipaycredit");
        view.await("showTravelTypes");
        assertTrue(view.calls.toString(), view.calls.contains("showTravelTypes CREDIT=NORMAL"));

        view.calls.clear();
        // The calls are cleared first, so the await matches the reload that follows the unsigning.
        presenter.unsignCredit();
        view.await("showTravelTypes");
        assertTrue(view.calls.toString(), view.calls.contains("showTravelTypes CREDIT=NOT_SIGNED"));
    }

    /**
     * Builds a row with only the code, status and auth link set, the fields the presenter's
     * decisions read.
     */
    private static TravelTypeModel type(String code, String statusCode, String link) {
        TravelTypeModel model = new TravelTypeModel();
        model.code = code;
        model.statusCode = statusCode;
        model.creditAuthLink = link;
        return model;
    }
}
