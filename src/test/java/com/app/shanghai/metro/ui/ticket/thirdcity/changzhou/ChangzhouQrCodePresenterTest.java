/*
 * Unit tests for the Changzhou QR code presenter replace DataService with a fake that answers each
 * request from preset beans, and record every view call through RecordingViews. Each test builds
 * the fake, attaches a recording view, triggers consultQrCode or registerUnion, then checks the
 * recorded calls and their arguments. The fake calls onNext inside the request itself, so the
 * presenter's whole reaction has run before the asserts. Setting holdConsult instead parks the
 * consult callback, so a test can answer it after detaching the view.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Changzhou ride code: the consult answer decides between the code, the union registration
 * ("5102") and a message with no code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ChangzhouQrCodePresenterTest {

    /** Answers the consult and the union registration at once with the given beans. */
    static final class FakeDataService extends DataService {
        /**
         * Bean handed to every consult callback; it stays null unless a test sets it.
         */
        QrCodeConsultRsp consult;
        UnionRegisterRsp union;
        /**
         * City code of the last consult, kept so a test can check which city the presenter asked
         * for.
         */
        String consultedCity;
        /**
         * Callback saved while holdConsult is true, for the test to answer later by hand.
         */
        Observer<QrCodeConsultRsp> pendingConsult;
        boolean holdConsult;

        /**
         * DataService needs an application, taken here from Robolectric's runtime environment.
         */
        FakeDataService() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public Disposable qrCodeConsult(String cityCode, Observer<QrCodeConsultRsp> callback) {
            consultedCity = cityCode;
            // When held, the callback gets nothing now and the presenter waits until the test
            // calls onNext itself.
            if (holdConsult) {
                pendingConsult = callback;
            } else {
                callback.onNext(consult);
            }
            return null;
        }

        @Override
        public Disposable unionRegister(Observer<UnionRegisterRsp> callback) {
            // The union registration always answers at once; there is no way to hold it.
            callback.onNext(union);
            return null;
        }
    }

    /**
     * Builds a consult answer whose errMsg is "msg " plus the code, so "5102" gives "msg 5102" and
     * a test can tell which message reached showMsg; thirdId is always "T1".
     */
    private static QrCodeConsultRsp consult(String errCode, Boolean enable) {
        QrCodeConsultRsp rsp = new QrCodeConsultRsp();
        rsp.errCode = errCode;
        rsp.errMsg = "msg " + errCode;
        rsp.enable = enable;
        rsp.thirdId = "T1";
        return rsp;
    }

    @Test
    public void theConsultAsksForTheChangzhouCode() {
        FakeDataService data = new FakeDataService();
        // With enable false the test checks only that Changzhou's code was sent, that loading was
        // shown and that no showScanCode call followed.
        data.consult = consult("9999", false);
        RecordingViews<ChangZhouTicketView> views = RecordingViews.of(ChangZhouTicketView.class);
        ChangzhouQrCodePresenter presenter = new ChangzhouQrCodePresenter(data);
        presenter.attachView(views.view);

        presenter.consultQrCode();

        assertEquals(CityCode.CityCodeCz.getCityCode(), data.consultedCity);
        assertTrue(views.calls.contains("showLoading"));
        assertFalse(views.calls.contains("showScanCode"));
    }

    @Test
    public void code5102StartsTheUnionRegistrationAndOpensItsPage() {
        FakeDataService data = new FakeDataService();
        // The union answer set below supplies the URL that must reach openWebUrl once the consult
        // returns 5102.
        data.consult = consult("5102", null);
        data.union = new UnionRegisterRsp();
        data.union.errCode = "9999";
        data.union.url = "http://127.0.0.1/union";
        RecordingViews<ChangZhouTicketView> views = RecordingViews.of(ChangZhouTicketView.class);
        ChangzhouQrCodePresenter presenter = new ChangzhouQrCodePresenter(data);
        presenter.attachView(views.view);

        presenter.consultQrCode();

        assertEquals("http://127.0.0.1/union", views.arg("openWebUrl", 0));
        // The consult's own message is shown as well, "msg 5102" from the helper.
        assertEquals("msg 5102", views.arg("showMsg", 0));
    }

    @Test
    public void aFailedUnionRegistrationShowsItsMessageAndOpensNothing() {
        FakeDataService data = new FakeDataService();
        data.consult = consult("5102", null);
        data.union = new UnionRegisterRsp();
        // With this union errCode, the answer's errMsg "closed" must be shown, no page opened and
        // loading hidden.
        data.union.errCode = "5001";
        data.union.errMsg = "closed";
        RecordingViews<ChangZhouTicketView> views = RecordingViews.of(ChangZhouTicketView.class);
        ChangzhouQrCodePresenter presenter = new ChangzhouQrCodePresenter(data);
        presenter.attachView(views.view);

        // registerUnion is called directly, without a consult first.
        presenter.registerUnion();

        assertFalse(views.calls.contains("openWebUrl"));
        assertEquals("closed", views.arg("showMsg", 0));
        assertTrue(views.calls.contains("hideLoading"));
    }

    @Test
    public void anyOtherCodeShowsTheMessageAndNoCode() {
        FakeDataService data = new FakeDataService();
        data.consult = consult("4001", null);
        RecordingViews<ChangZhouTicketView> views = RecordingViews.of(ChangZhouTicketView.class);
        ChangzhouQrCodePresenter presenter = new ChangzhouQrCodePresenter(data);
        presenter.attachView(views.view);

        presenter.consultQrCode();

        assertEquals("msg 4001", views.arg("showMsg", 0));
        assertTrue(views.calls.contains("hideLoading"));
        // showScanCode is expected with null as its first argument and 0 as its second, so the
        // view is told to show no code rather than left uncalled.
        assertNull(views.arg("showScanCode", 0));
        assertEquals(0, (int) views.<Integer>arg("showScanCode", 1));
    }

    @Test
    public void anAnswerAfterDetachReachesNoView() {
        FakeDataService data = new FakeDataService();
        // Holding keeps the consult callback, so its answer can arrive after detachView.
        data.holdConsult = true;
        RecordingViews<ChangZhouTicketView> views = RecordingViews.of(ChangZhouTicketView.class);
        ChangzhouQrCodePresenter presenter = new ChangzhouQrCodePresenter(data);
        presenter.attachView(views.view);
        presenter.consultQrCode();
        // Clearing drops the calls made while consulting, so only calls caused by the late answer
        // are counted.
        views.calls.clear();

        presenter.detachView();
        data.pendingConsult.onNext(consult("4001", null));

        // The call list doubles as the failure message, naming any view call that still got
        // through.
        assertTrue(views.calls.toString(), views.calls.isEmpty());
    }
}
