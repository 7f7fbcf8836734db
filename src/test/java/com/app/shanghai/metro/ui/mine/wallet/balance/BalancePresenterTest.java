/*
 * Tests BalancePresenter with a DataService on the Robolectric application and a recording view,
 * against a freshly reset MetroServer with a signed-in user. One test starts the account load and
 * waits for the view callback. The other calls balanceRefund directly: it returns a
 * RefundApplyModel only for a positive, parsable amount and null for everything else.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The balance screen's presenter reads the account and refunds only a positive balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class BalancePresenterTest {

    /**
     * Records each showAccountInfo as one line carrying the balance, so the tests can match exact
     * text; calls such as hideLoading are recorded by RecordingView.
     */
    static class View extends RecordingView implements BalanceView {
        @Override
        public void showAccountInfo(MetroPayAccountInfo accountInfo) {
            calls.add("showAccountInfo " + accountInfo.accountBalance);
        }
    }

    private BalancePresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        RecordingView.signIn();
        // Built fresh before every test and attached at once, so results from the load go to this
        // test's view and nothing carries over between tests.
        presenter = new BalancePresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        presenter.attachView(view);
    }

    @Test
    public void accountIsShownWithItsBalance() {
        presenter.loadAccountInfo();
        // Waits for the callback, since the load finishes after loadAccountInfo returns.
        view.await("showAccountInfo");
        assertTrue(view.calls.contains("showAccountInfo 23.00"));
        // The loading indicator must also have been hidden once the account was shown.
        assertTrue(view.calls.contains("hideLoading"));
    }

    @Test
    public void onlyAPositiveBalanceIsRefunded() {
        // "23.00" gives a balance-type refund of exactly that string; zero, negative, empty, null
        // and non-numeric input each give null instead of throwing.
        RefundApplyModel refund = presenter.balanceRefund("23.00");
        assertEquals("balance", refund.refundType);
        assertEquals("23.00", refund.refundAmount);
        assertNull(presenter.balanceRefund("0.00"));
        assertNull(presenter.balanceRefund("-1.50"));
        assertNull(presenter.balanceRefund(""));
        assertNull(presenter.balanceRefund(null));
        assertNull(presenter.balanceRefund("abc"));
    }
}
