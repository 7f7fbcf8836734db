/*
 * Tests CashPledgePayPresenter against a reset MetroServer whose signed-in user holds no pledge.
 * Some tests go through the server and wait on the recording view's callbacks: loading the pledge,
 * and creating a trade for a known or unknown config id. Others call the static helpers directly.
 * holdsPledge and pledgeRefund accept only a positive, parsable amount. findPledgeConfig picks the
 * config marked as the cash pledge.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The cash pledge screen offers to pay the configured pledge when none is held and to refund
 * the one held otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class CashPledgePayPresenterTest {

    /**
     * Records each callback with the fields the assertions compare, such as the config id and
     * amount, or the order string.
     */
    static class View extends RecordingView implements CashPledgePayView {
        @Override
        public void showPledgeAmount(String pledgeAmount) {
            calls.add("showPledgeAmount " + pledgeAmount);
        }

        @Override
        public void showPledgeConfig(Amounts amounts) {
            calls.add("showPledgeConfig " + amounts.configId + " " + amounts.amount);
        }

        @Override
        public void onTradeCreated(MetroTradeCreateRes res) {
            calls.add("onTradeCreated " + res.orderStr);
        }

        @Override
        public void onPaySuccess(PayResult payResult) {
            calls.add("onPaySuccess");
        }
    }

    private CashPledgePayPresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        RecordingView.signIn();
        presenter = new CashPledgePayPresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        presenter.attachView(view);
    }

    @Test
    public void withoutAPledgeThePledgeToPayIsShown() {
        presenter.loadPledge();
        view.await("showPledgeConfig");
        // With no pledge held, the presenter shows 0.00 held and offers the P20 config at 20.00;
        // the recorded calls are the failure message.
        assertTrue(view.calls.toString(), view.calls.contains("showPledgeAmount 0.00"));
        assertTrue(view.calls.toString(), view.calls.contains("showPledgeConfig P20 20.00"));
    }

    @Test
    public void pledgeTradeCarriesAnAlipayOrder() {
        // P20 is the config offered above; the created trade's order string is expected to carry
        // an app_id= pair, as an Alipay order string does.
        presenter.createPledgeTrade("P20");
        view.await("onTradeCreated");
        assertTrue(view.calls.toString(), view.has("onTradeCreated app_id="));
    }

    @Test
    public void unknownPledgeConfigIsAnError() {
        // R10 is not a pledge config on the server, so the view gets onError and no trade is
        // created.
        presenter.createPledgeTrade("R10");
        view.await("onError");
        assertFalse(view.has("onTradeCreated"));
    }

    @Test
    public void onlyAPositivePledgeIsHeld() {
        // Only a positive, parsable amount counts as holding a pledge; "0.00", empty, null and
        // "n/a" all count as none.
        assertTrue(CashPledgePayPresenter.holdsPledge("20.00"));
        assertFalse(CashPledgePayPresenter.holdsPledge("0.00"));
        assertFalse(CashPledgePayPresenter.holdsPledge(""));
        assertFalse(CashPledgePayPresenter.holdsPledge(null));
        assertFalse(CashPledgePayPresenter.holdsPledge("n/a"));

        // A pledge refund is of type "deposit", unlike the balance screen's "balance", and "0"
        // gives null just as "0.00" would.
        assertEquals("deposit", CashPledgePayPresenter.pledgeRefund("20.00").refundType);
        assertEquals("20.00", CashPledgePayPresenter.pledgeRefund("20.00").refundAmount);
        assertNull(CashPledgePayPresenter.pledgeRefund("0"));
    }

    @Test
    public void thePledgeConfigIsTheOneMarkedAsPledge() {
        Amounts recharge = new Amounts();
        Amounts pledge = new Amounts();
        pledge.isCashPledge = true;
        // assertSame checks that the very element marked isCashPledge is returned and not a copy;
        // a list without one, or a null list, gives null.
        assertSame(pledge, CashPledgePayPresenter.findPledgeConfig(Arrays.asList(recharge, pledge)));
        assertNull(CashPledgePayPresenter.findPledgeConfig(Arrays.asList(recharge)));
        assertNull(CashPledgePayPresenter.findPledgeConfig(null));
    }
}
