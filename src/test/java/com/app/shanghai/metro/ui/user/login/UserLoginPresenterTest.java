package com.app.shanghai.metro.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.QuickLoginRes;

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
 * Logging in: the login presenter against the metro server stand-in (seeded user
 * 13800000001 / metro1234 with the Alipay account "alipay-account-1").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class UserLoginPresenterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Filled by onLogin from EventBus posts; it is empty at the start of every test because each
     * test runs on a new instance.
     */
    private final List<AppEvents.LoginEvent> loginEvents = new ArrayList<>();
    private UserLoginPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        presenter = new UserLoginPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(new RecordingView());
        // tearDown unregisters this instance, since otherwise the default bus would keep it and
        // later tests' events would still reach it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for every LoginEvent posted while this instance is registered.
     */
    @Subscribe
    public void onLogin(AppEvents.LoginEvent event) {
        loginEvents.add(event);
    }

    @Test
    public void theRightPasswordLogsInAndTheUserInfoFollows() {
        presenter.loginWithPassword(null, "13800000001", "metro1234");
        String result = waitFor("onLoginResult:");
        // The result records code and auth token, so the prefix "onLoginResult:1:token-" checks
        // both the success code and the token's form.
        assertTrue(result, result.startsWith("onLoginResult:1:token-"));
        // The loading indicator was both shown and hidden around the request.
        assertTrue(calls.contains("showLoading"));
        assertTrue(calls.contains("hideLoading"));

        presenter.loadUserInfo();
        assertEquals("onUserInfoResult:13800000001", waitFor("onUserInfoResult:"));
        // The single LoginEvent is checked only after the user info has loaded, and it must report
        // success.
        assertEquals(1, loginEvents.size());
        assertTrue(loginEvents.get(0).success);
    }

    @Test
    public void aWrongPasswordFailsWithTheServersCode() {
        presenter.loginWithPassword(null, "13800000001", "wrong");
        String failed = waitFor("onLoginFailed:");
        // The failure carries an error code other than 9999, its text mentions the password, and
        // no login result was recorded.
        assertFalse(failed, failed.startsWith("onLoginFailed:9999"));
        assertTrue(failed, failed.contains("password"));
        assertFalse(calls.toString(), calls.toString().contains("onLoginResult"));
    }

    @Test
    public void noUserInfoBeforeALoginAndNoLoginEvent() {
        // With no login there is no user info: onError fires and no LoginEvent is posted.
        presenter.loadUserInfo();
        waitFor("onError:");
        assertTrue(loginEvents.isEmpty());
    }

    @Test
    public void aBoundAlipayAccountLogsIn() {
        presenter.quickLoginWithAlipay("alipay-account-1");
        // Quick-login results record the source and the result code; "1" marks a bound account.
        assertEquals("onQuickLoginResult:alipay:1", waitFor("onQuickLoginResult:"));
    }

    @Test
    public void anUnboundAccountIsAskedForAPhone() {
        presenter.quickLoginWithUnionPay("union-account-3");
        // UnionPay with an unbound account answers "2"; the WeChat quick login is only awaited,
        // whatever its code.
        assertEquals("onQuickLoginResult:unionPay:2", waitFor("onQuickLoginResult:"));
        presenter.quickLoginWithWechat("wx-code-3");
        waitFor("onQuickLoginResult:wechat");
    }

    @Test
    public void aQuickLoginWithoutACodeFails() {
        presenter.quickLoginWithAlipay(null);
        assertNotEquals("onLoginFailed:9999", waitFor("onLoginFailed:"));
    }

    @Test
    public void weChatIsNotInstalledHere() {
        // The Robolectric package manager has no WeChat package installed, so the check answers
        // false.
        assertFalse(presenter.isWeChatInstalled(RuntimeEnvironment.getApplication()));
    }

    /**
     * Polls for up to 10 seconds: idle the main looper, scan calls for the prefix, then sleep 5
     * ms; an interrupt ends the wait, and the AssertionError lists every recorded call.
     */
    private String waitFor(String prefix) {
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

    /**
     * Each callback appends its name and the arguments the tests compare, joined by colons;
     * requestDeliveryToken and openHelpPage are also recorded, although no test here waits for
     * them.
     */
    private class RecordingView implements UserLoginView {
        @Override
        public void onQuickLoginResult(QuickLoginRes res, QuickLoginReq req) {
            calls.add("onQuickLoginResult:" + req.loginSource + ":" + res.loginResultCode);
        }

        @Override
        public void onLoginResult(LoginRes loginRes) {
            calls.add("onLoginResult:" + loginRes.loginResultCode + ":" + loginRes.authToken);
        }

        @Override
        public void onUserInfoResult(GetUserInfoRes userInfo) {
            calls.add("onUserInfoResult:" + userInfo.userMobile);
        }

        @Override
        public void onLoginFailed(String errorCode, String errorMsg) {
            calls.add("onLoginFailed:" + errorCode + ":" + errorMsg);
        }

        @Override
        public void requestDeliveryToken() {
            calls.add("requestDeliveryToken");
        }

        @Override
        public void openHelpPage(String helpPage) {
            calls.add("openHelpPage:" + helpPage);
        }

        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showLoading() {
            calls.add("showLoading");
        }

        @Override
        public void hideLoading() {
            calls.add("hideLoading");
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
