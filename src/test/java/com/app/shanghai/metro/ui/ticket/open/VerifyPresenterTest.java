/*
 * Robolectric tests of VerifyPresenter, the identity check before Metro Pay opens, driven against
 * MetroServer through a real DataService. A nested recording view turns each VerifyView callback
 * into a string in the shared calls list, and tests either read that list directly or await a
 * named call when the work is asynchronous. setUp resets the server, builds the presenter and
 * attaches the view before each test; tearDown resets RxJava's global plugin hooks.
 */
package com.app.shanghai.metro.ui.ticket.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.VerifiedType;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The identity check before opening Metro Pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class VerifyPresenterTest {

    /**
     * Adds to RecordingView's calls list one entry per VerifyView callback; list arguments are
     * recorded as their size, so "showSteps 4" means four steps.
     */
    static class View extends RecordingView implements VerifyView {
        @Override
        public void showSteps(ArrayList<StepIndicatorBean> beans) {
            calls.add("showSteps " + beans.size());
        }

        @Override
        public void showVerifiedTypes(List<VerifiedType> verifiedTypeList) {
            calls.add("showVerifiedTypes " + verifiedTypeList.size());
        }

        @Override
        public void showVerifyInput() {
            calls.add("showVerifyInput");
        }

        @Override
        public void showVerifySuccess() {
            calls.add("showVerifySuccess");
        }
    }

    private VerifyPresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        // Builds the presenter on the Robolectric application, so requests go through the same
        // DataService the app uses.
        presenter = new VerifyPresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        // The view must be attached before any presenter call, or there is nothing to record the
        // results.
        presenter.attachView(view);
    }

    @Test
    public void idCardFormatIsFifteenDigitsOrSeventeenAndACheckCharacter() {
        // Accepted formats: 15 digits, 18 digits, and 17 digits followed by X in either case.
        // Refused: 16 digits, and 18 characters with a Y in the seventeenth place.
        assertTrue(VerifyPresenter.isValidIdCard("310101900101123"));
        assertTrue(VerifyPresenter.isValidIdCard("310101199001011234"));
        assertTrue(VerifyPresenter.isValidIdCard("31010119900101123X"));
        assertTrue(VerifyPresenter.isValidIdCard("31010119900101123x"));
        assertFalse(VerifyPresenter.isValidIdCard("3101011990010112"));
        assertFalse(VerifyPresenter.isValidIdCard("3101011990010112Y4"));
    }

    @Test
    public void badIdCardIsRefusedBeforeAnyRequest() {
        // "12345" fails the format check, so the only recorded call is the onError with the
        // localized message; no request reaches the server.
        presenter.submitVerify("12345", "0", "张三");
        assertEquals("[onError " + view.context().getString(R.string.PleaseenterthecorrectIDnumber) + "]",
                view.calls.toString());
    }

    @Test
    public void numberOnRecordCertifiesAndOtherNumberShowsTheRefusal() {
        // Signs in first, because the certify request needs a signed-in user at MetroServer.
        RecordingView.signIn();
        // The server refuses another number with errCode 3001 and says why.
        presenter.submitVerify("310101199001019999", "0", "张三");
        view.await("onError");
        assertEquals("[onError 证件信息与实名信息不符]", view.calls.toString());

        // Same name and document type "0", but this is the number on record, so the presenter
        // reports success.
        presenter.submitVerify("310101199001011234", "0", "张三");
        view.await("showVerifySuccess");
    }

    @After
    public void tearDown() {
        // RxJavaPlugins.reset restores RxJava's global hooks to their defaults, so nothing
        // installed during a test carries into the next.
        RxJavaPlugins.reset();
    }

    @Test
    public void stepsAndDocumentTypesAreLoaded() {
        // loadSteps reports at once, so the first recorded call is read without awaiting;
        // loadVerifiedTypes goes to the server and must be awaited.
        presenter.loadSteps();
        assertEquals("showSteps 4", view.calls.get(0));
        presenter.loadVerifiedTypes();
        view.await("showVerifiedTypes");
        assertTrue(view.has("showVerifiedTypes 2"));
    }
}
