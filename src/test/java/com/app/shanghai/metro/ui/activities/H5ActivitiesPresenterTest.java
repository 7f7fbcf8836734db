/*
 * Tests H5ActivitiesPresenter against MetroServer, with a RecordingViews fake of
 * OpenFailureCallback. setUp resets the server before each test. Tests that need a user sign in
 * directly at the server through signIn before passing an auth code to the presenter. The code
 * string decides which outcome is expected. Each test waits on the main looper for the one view
 * call it expects, then checks that the opposite call was not made.
 */
package com.app.shanghai.metro.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.ui.RecordingViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The web page screen's presenter: after a UnionPay sign-in (unionPaySign on the JS bridge)
 * the metro user goes on to sign the password-free payment only when the UnionPay account is the
 * same person.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class H5ActivitiesPresenterTest {

    /**
     * Method name of the server's login handler, called directly by signIn.
     */
    private static final String LOGIN = "com.bangdao.metro.travel.user.login.post";

    private RecordingViews<OpenFailureCallback> views;
    private H5ActivitiesPresenter presenter;

    @Before
    public void setUp() {
        // Clears the server's state, including a sign-in from an earlier test, so the
        // not-signed-in case holds.
        MetroServer.reset();
        views = RecordingViews.of(OpenFailureCallback.class);
        presenter = new H5ActivitiesPresenter(new DataService(RuntimeEnvironment.getApplication()),
                new MetroDataRepository(RuntimeEnvironment.getApplication()));
        // The proxy is attached before any request, so the presenter's calls are recorded from the
        // first one.
        presenter.attachView(views.view);
    }

    @Test
    public void theSamePersonGoesOnToTheUnionPaySigning() {
        signIn();
        presenter.handleAuthCode("UPAUTH-SAME");
        views.waitFor("startUnionSigning");
        // Covers only calls made up to this point; calls posted later are not awaited.
        assertFalse(views.calls.contains("onOpenFailed"));
    }

    @Test
    public void anotherPersonIsToldThatOpeningFailed() {
        signIn();
        presenter.handleAuthCode("UPAUTH-OTHER");
        views.waitFor("onOpenFailed");
        assertFalse(views.calls.contains("startUnionSigning"));
    }

    @Test
    public void withoutASignedInUserTheServersMessageIsShown() {
        presenter.handleAuthCode("UPAUTH-SAME");
        views.waitFor("showMsg");
        // The first argument of showMsg is the server's own text.
        assertEquals("not signed in", views.arg("showMsg", 0));
        assertFalse(views.calls.contains("startUnionSigning"));
    }

    @Test
    public void anEmptyMonitoringAddressRequestsNothing() {
        // Neither the empty nor the null address may reach the view, so the count stays zero
        // without any looper idling.
        presenter.loadMiaoZhen("");
        presenter.loadMiaoZhen(null);
        assertEquals(0, views.calls.size());
    }

    private static void signIn() {
        // Runs the server's login handler in-process with a JSON array holding one parameter
        // object. The server therefore holds the signed-in user without going through the
        // presenter's DataService.
        MetroServer.get().handle(LOGIN, "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
    }
}
