/*
 * Tests XiaMenTicketPresenter on its own, with FakeDataService answering openXmAccount at once and
 * RecordingViews capturing the calls made on a XiaMenTicketView. Each test builds the presenter on
 * the data service, attaches the recording view with attachXiaMenView and calls openAccount.
 * Because the answer arrives inside that call, the recorded calls can be checked as soon as it
 * returns. The last test skips the attach and checks that the service was never called.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.XmOpenAccountRsp;
import com.app.shanghai.metro.ui.RecordingViews;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Xiamen ride code: the app token of the account opening is handed on only with "9999"; the
 * screen attaches through attachXiaMenView, without which nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class XiaMenTicketPresenterTest {

    /**
     * Only openXmAccount is overridden: when failure is set it goes to onError, otherwise answer
     * goes to onNext, and calls counts every request.
     */
    static final class FakeDataService extends DataService {
        XmOpenAccountRsp answer;
        Throwable failure;
        int calls;

        FakeDataService() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public Disposable openXmAccount(Observer<XmOpenAccountRsp> callback) {
            calls++;
            if (failure != null) {
                callback.onError(failure);
            } else {
                callback.onNext(answer);
            }
            // The returned Disposable is null; the callback has already run by the time it
            // returns.
            return null;
        }
    }

    /**
     * Every response carries the app token TOKEN, so only errCode decides between the success case
     * and the other-code case.
     */
    private static XmOpenAccountRsp answer(String errCode) {
        XmOpenAccountRsp rsp = new XmOpenAccountRsp();
        rsp.errCode = errCode;
        rsp.appToken = "TOKEN";
        return rsp;
    }

    @Test
    public void aSuccessfulOpeningHandsOnTheAppToken() {
        FakeDataService data = new FakeDataService();
        data.answer = answer("9999");
        RecordingViews<XiaMenTicketView> views = RecordingViews.of(XiaMenTicketView.class);
        XiaMenTicketPresenter presenter = new XiaMenTicketPresenter(data);
        presenter.attachXiaMenView(views.view);

        presenter.openAccount();

        assertEquals("TOKEN", views.arg("onAppTokenReceived", 0));
        assertTrue(views.calls.contains("hideLoading"));
    }

    @Test
    public void anotherCodeOnlyEndsTheLoading() {
        FakeDataService data = new FakeDataService();
        // 5001 stands for any code other than 9999.
        data.answer = answer("5001");
        RecordingViews<XiaMenTicketView> views = RecordingViews.of(XiaMenTicketView.class);
        XiaMenTicketPresenter presenter = new XiaMenTicketPresenter(data);
        presenter.attachXiaMenView(views.view);

        presenter.openAccount();

        assertFalse(views.calls.contains("onAppTokenReceived"));
        assertTrue(views.calls.contains("hideLoading"));
    }

    @Test
    public void aFailedCallEndsTheLoading() {
        FakeDataService data = new FakeDataService();
        // With failure set, answer is left null and is never reached.
        data.failure = new RuntimeException("offline");
        RecordingViews<XiaMenTicketView> views = RecordingViews.of(XiaMenTicketView.class);
        XiaMenTicketPresenter presenter = new XiaMenTicketPresenter(data);
        presenter.attachXiaMenView(views.view);

        presenter.openAccount();

        assertFalse(views.calls.contains("onAppTokenReceived"));
        assertTrue(views.calls.contains("hideLoading"));
    }

    @Test
    public void withoutTheXiamenViewNothingIsAsked() {
        FakeDataService data = new FakeDataService();
        data.answer = answer("9999");
        XiaMenTicketPresenter presenter = new XiaMenTicketPresenter(data);

        presenter.openAccount();

        // calls stays 0 because openAccount returned without asking the data service.
        assertEquals(0, data.calls);
    }
}
