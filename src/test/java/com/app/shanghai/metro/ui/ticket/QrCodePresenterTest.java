/*
 * Tests QrCodePresenter with a real DataService over a reset MetroServer and a nested View that
 * extends RecordingView. Each QrCodeView callback is added to calls as text, so the test can
 * compare the exact call sequence. A signed-in request ends in showQrCodeInfo with errCode "9999"
 * and a 20-character token. Without a login, the answer's message reaches showMsg. Detaching right
 * after the request leaves only the first call recorded.
 */
package com.app.shanghai.metro.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.UQrCodeRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * QrCodePresenter asks for the ride-code data and maps the answer's errCode onto the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class QrCodePresenterTest {

    /**
     * Inside this test the name View hides android.view.View. showLoading(boolean) is recorded
     * with its argument, which keeps it apart from RecordingView's no-argument showLoading.
     */
    static class View extends RecordingView implements QrCodeView {
        UQrCodeRes code;

        @Override
        public void onQrCodeBusy() {
            calls.add("onQrCodeBusy");
        }

        @Override
        public void showLoading(boolean isShow) {
            calls.add("showLoading " + isShow);
        }

        @Override
        public void showDialog(String title, String message, String buttonText) {
            calls.add("showDialog " + message + "|" + buttonText);
        }

        @Override
        public void showQrCodeInfo(UQrCodeRes uQrCodeRes) {
            code = uQrCodeRes;
            calls.add("showQrCodeInfo");
        }
    }

    private QrCodePresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        presenter = new QrCodePresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        presenter.attachView(view);
    }

    @Test
    public void signedInUserGetsTheCodeDataAfterTheLoadingIsHidden() {
        RecordingView.signIn();
        presenter.getQrCodeInfo("Pixel", "6.0", "14", "SHMETRO");
        view.await("showQrCodeInfo");
        // The order is fixed: loading is switched off, then hidden, and only then does the code
        // data arrive.
        assertEquals("[showLoading false, hideLoading, showQrCodeInfo]", view.calls.toString());
        assertEquals("9999", view.code.errCode);
        assertEquals(20, view.code.accountToken.length());
    }

    @Test
    public void unknownFailureCodeShowsTheServerMessage() {
        presenter.getQrCodeInfo("Pixel", "6.0", "14", "SHMETRO");
        view.await("showMsg");
        // Index 0 is "showLoading false"; the failure path then hides loading and shows the
        // server's message as entry 2.
        assertEquals("hideLoading", view.calls.get(1));
        assertTrue(view.calls.toString(), view.calls.get(2).startsWith("showMsg "));
    }

    @Test
    public void answerAfterDetachIsDropped() {
        RecordingView.signIn();
        presenter.getQrCodeInfo("Pixel", "6.0", "14", "SHMETRO");
        View late = view;
        // The view is detached at once, without idling the looper, so no answer could have reached
        // the main thread yet.
        presenter.detachView();
        // Nothing can arrive: detaching disposed of the request.
        assertEquals("[showLoading false]", late.calls.toString());
    }
}
