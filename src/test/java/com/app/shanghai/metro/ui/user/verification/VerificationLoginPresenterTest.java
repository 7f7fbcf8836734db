/*
 * Checks VerificationLoginPresenter with a real DataService against MetroServer, recording view
 * callbacks as strings and collecting the LoginEvents posted on the default EventBus. The test
 * instance registers on the bus in setUp and unregisters in tearDown, so onLogin collects events
 * only while its own test runs. Tests send a code, log in with it and load the user info, polling
 * with waitFor, which idles the main looper until a callback with the given prefix appears.
 */
package com.app.shanghai.metro.ui.user.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Logging in by SMS code: the presenter against the metro server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class VerificationLoginPresenterTest {

    private static final String PHONE = "13800000001";
    private static final String SMS_CODE = "246810";

    private final List<String> calls = new ArrayList<>();
    /**
     * The success test expects exactly one event here, so a second LoginEvent during that flow
     * would fail it.
     */
    private final List<AppEvents.LoginEvent> loginEvents = new ArrayList<>();
    private VerificationLoginPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        presenter = new VerificationLoginPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(new RecordingView());
        // EventBus refuses to register an object with no @Subscribe method; onLogin is that
        // method.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without unregistering, the default bus would keep this instance and deliver later tests'
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(AppEvents.LoginEvent event) {
        loginEvents.add(event);
    }

    @Test
    public void theCodeSentToARegisteredPhoneLogsItIn() {
        presenter.sendSmsCode(null, PHONE);
        waitFor("onCodeSent");
        presenter.loginWithCode(null, PHONE, SMS_CODE);
        String login = waitFor("onLoginResult:");
        // 1 is the loginResultCode the server returns for this successful code login.
        assertEquals("onLoginResult:1", login);

        // The event count is checked only after the user info has loaded, so it covers both the
        // login and the load.
        presenter.loadUserInfo();
        assertEquals("onUserInfoResult:" + PHONE, waitFor("onUserInfoResult:"));
        assertEquals(1, loginEvents.size());
        assertTrue(loginEvents.get(0).success);
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() {
        // 13900000020 is not an account after MetroServer.reset(), so code login sends it no code
        // and answers with a message.
        presenter.sendSmsCode(null, "13900000020");
        assertTrue(waitFor("showMsg:").contains("not registered"));
    }

    @Test
    public void aWrongCodeDoesNotLogIn() {
        presenter.sendSmsCode(null, PHONE);
        waitFor("onCodeSent");
        // 111111 is not SMS_CODE; the refusal comes as a message and no login result is recorded.
        presenter.loginWithCode(null, PHONE, "111111");
        assertTrue(waitFor("showMsg:").contains("verification code"));
        assertFalse(calls.toString(), calls.toString().contains("onLoginResult"));
    }

    @Test
    public void noUserInfoWithoutALogin() {
        // Without a prior login, loading the user info ends in a message and posts no LoginEvent.
        presenter.loadUserInfo();
        waitFor("showMsg:");
        assertTrue(loginEvents.isEmpty());
    }

    private String waitFor(String prefix) {
        // Polls for up to ten seconds, idling the main looper on each pass so callbacks posted
        // there run, and returns the first recorded call with the prefix.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String call : calls) {
                if (call.startsWith(prefix)) {
                    return call;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("no " + prefix + " in " + calls);
    }

    private class RecordingView implements VerificationLoginView {
        @Override
        public void onCodeSent() {
            calls.add("onCodeSent");
        }

        @Override
        public void showCountdownText(String countdownText) {
            calls.add("countdown:" + countdownText);
        }

        @Override
        public void onCountdownFinished() {
            calls.add("onCountdownFinished");
        }

        @Override
        public void onLoginResult(LoginRes loginRes) {
            // Only loginResultCode is recorded, because that is what the login assertions compare.
            calls.add("onLoginResult:" + loginRes.loginResultCode);
        }

        @Override
        public void onUserInfoResult(GetUserInfoRes userInfo) {
            calls.add("onUserInfoResult:" + userInfo.userMobile);
        }

        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

        /**
         * The loading callbacks record nothing, so calls holds only results and messages.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showMsg(String msg) {
            calls.add("showMsg:" + msg);
        }

        @Override
        public void onError(String msg) {
            calls.add("onError:" + msg);
        }

        @Override
        public Boolean isDestory() {
            return false;
        }
    }
}
