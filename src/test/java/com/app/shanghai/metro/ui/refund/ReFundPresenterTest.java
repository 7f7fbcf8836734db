/*
 * Checks ReFundPresenter against MetroServer with a signed-in user: a balance refund succeeds once
 * and a repeat fails, a pledge refund with nothing pledged fails, and isDeposit chooses the pledge
 * path only for the type "deposit". The view is the ticket tests' RecordingView extended with
 * onRefundApplied, and each test resets the server and signs in before the presenter is built.
 */
package com.app.shanghai.metro.ui.refund;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * A refund application goes to the balance or the pledge refund by its type; a refused one
 * reaches the screen as an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ReFundPresenterTest {

    /**
     * Adds only the success callback; error recording, await and has come from RecordingView.
     */
    static class View extends RecordingView implements ReFundView {
        @Override
        public void onRefundApplied() {
            calls.add("onRefundApplied");
        }
    }

    private ReFundPresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        RecordingView.signIn();
        presenter = new ReFundPresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        presenter.attachView(view);
    }

    @Test
    public void balanceRefundIsAppliedOnce() {
        presenter.applyRefund(refund("balance"));
        view.await("onRefundApplied");

        // Cleared so that await and has see only the second attempt's outcome.
        view.calls.clear();
        presenter.applyRefund(refund("balance"));
        view.await("onError");
        assertFalse(view.has("onRefundApplied"));
    }

    @Test
    public void pledgeRefundWithoutAPledgeIsRefused() {
        presenter.applyRefund(refund("deposit"));
        view.await("onError");
        assertFalse(view.has("onRefundApplied"));
    }

    @Test
    public void onlyTheDepositTypeRefundsThePledge() {
        assertTrue(ReFundPresenter.isDeposit(refund("deposit")));
        assertFalse(ReFundPresenter.isDeposit(refund("balance")));
        // A null type and a null model both count as not a deposit, and neither may throw.
        assertFalse(ReFundPresenter.isDeposit(refund(null)));
        assertFalse(ReFundPresenter.isDeposit(null));
    }

    private static RefundApplyModel refund(String type) {
        RefundApplyModel model = new RefundApplyModel();
        model.refundType = type;
        return model;
    }
}
