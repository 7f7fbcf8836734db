/*
 * Checks that ReFundDetailPresenter.loadRefunds reports the signed-in user's refund applications
 * through showRefunds, which the view records as a count followed by type=amount pairs. The server
 * is reset and signed in before each test; the second test first applies a balance refund straight
 * on the server, so the list holds exactly that one.
 */
package com.app.shanghai.metro.ui.refund.detail;

import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The refund progress lists the user's refund applications, an empty list before any.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ReFundDetailPresenterTest {

    static class View extends RecordingView implements ReFundDetailView {
        @Override
        public void showRefunds(List<RefundApplyModel> refunds) {
            // For one balance refund of 23.00 this records "showRefunds 1 balance=23.00", so
            // count, type and amount are all checked in a single string compare.
            StringBuilder text = new StringBuilder("showRefunds " + refunds.size());
            for (RefundApplyModel refund : refunds) {
                text.append(' ').append(refund.refundType).append('=').append(refund.refundAmount);
            }
            calls.add(text.toString());
        }
    }

    private DataService dataService;
    private ReFundDetailPresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        RecordingView.signIn();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        presenter = new ReFundDetailPresenter(dataService);
        view = new View();
        presenter.attachView(view);
    }

    @Test
    public void noRefundsGiveAnEmptyList() {
        presenter.loadRefunds();
        view.await("showRefunds");
        assertTrue(view.calls.toString(), view.calls.contains("showRefunds 0"));
    }

    @Test
    public void anAppliedRefundIsListed() {
        // The refund is applied through the server handler with an empty argument list; the test
        // expects it to be recorded as a balance refund of 23.00.
        MetroServer.get().handle("com.bangdao.metro.travel.metropay.refundBalance.post", "[]");
        presenter.loadRefunds();
        view.await("showRefunds");
        assertTrue(view.calls.toString(), view.calls.contains("showRefunds 1 balance=23.00"));
    }
}
