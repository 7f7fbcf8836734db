package com.app.shanghai.metro.ui.user.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QuickLoginBindRes;
import com.app.shanghai.metro.output.QuickLoginRes;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Binding a phone after a quick login whose account has none (loginResultCode "2").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class BindPhonePresenterTest {

    /**
     * The code the bind succeeds with; aWrongCodeBindsNothing uses different digits to get a
     * rejection.
     */
    private static final String SMS_CODE = "246810";

    private final List<String> calls = new ArrayList<>();
    private DataService dataService;
    private BindPhonePresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        presenter = new BindPhonePresenter(dataService);
        presenter.attachView(new RecordingView());
    }

    @Test
    public void theBoundPhoneLogsTheQuickLoginIn() {
        String loginKey = unboundQuickLogin("wechat", "wx-code-7");
        presenter.sendSmsCode(null, "13900000030");
        waitFor("onCodeSent");
        presenter.bindPhone(null, "13900000030", SMS_CODE, loginKey, "wechat");
        // A successful bind answers loginResultCode "1", and the user info then reports the bound
        // number.
        assertEquals("onBindResult:1", waitFor("onBindResult:"));
        presenter.loadUserInfo();
        assertEquals("onUserInfoResult:13900000030", waitFor("onUserInfoResult:"));
    }

    @Test
    public void anUnknownLoginKeyBindsNothing() {
        presenter.sendSmsCode(null, "13900000031");
        waitFor("onCodeSent");
        // "wechat-404" was never issued by a quick login, and the message that comes back names
        // the key.
        presenter.bindPhone(null, "13900000031", SMS_CODE, "wechat-404", "wechat");
        assertTrue(waitFor("showMsg:").contains("wechat-404"));
    }

    @Test
    public void aWrongCodeBindsNothing() {
        String loginKey = unboundQuickLogin("alipay", "alipay-account-2");
        presenter.sendSmsCode(null, "13900000032");
        waitFor("onCodeSent");
        presenter.bindPhone(null, "13900000032", "999999", loginKey, "alipay");
        // The key is valid here, so the rejection comes from the wrong SMS code alone.
        assertTrue(waitFor("showMsg:").contains("verification code"));
    }

    /** A quick login with an account bound to nobody; returns the login key it answers. */
    private String unboundQuickLogin(String source, String authCode) {
        QuickLoginReq req = new QuickLoginReq();
        req.loginSource = source;
        req.authCode = authCode;
        final List<QuickLoginRes> answers = new ArrayList<>();
        dataService.quickLogin(req, new DisposableObserver<QuickLoginRes>() {
            @Override
            public void onNext(QuickLoginRes res) {
                answers.add(res);
            }

            @Override
            public void onError(Throwable e) {
                calls.add("quickLoginFailed:" + e);
            }

            @Override
            public void onComplete() {
            }
        });
        // Spins on the main looper without sleeping for up to 10 seconds until the observer has an
        // answer; if none came, answers.get(0) throws, and any error is left in calls as
        // "quickLoginFailed:".
        long deadline = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Code "2" marks a quick-login account with no phone, which is the state the bind tests
        // need.
        assertEquals("2", answers.get(0).loginResultCode);
        return answers.get(0).loginKey;
    }

    /**
     * Returns the first recorded call that starts with the prefix, so the caller also gets the
     * value after the colon; after 10 seconds, or at once after an interrupt, it throws an
     * AssertionError that lists every call.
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
     * The countdown callbacks are ignored; every other callback appends its name, plus the field
     * the tests compare, to calls.
     */
    private class RecordingView implements BindPhoneView {
        @Override
        public void onCodeSent() {
            calls.add("onCodeSent");
        }

        @Override
        public void showCountdownText(String countdownText) {
        }

        @Override
        public void onCountdownFinished() {
        }

        @Override
        public void onBindResult(QuickLoginBindRes bindRes) {
            calls.add("onBindResult:" + bindRes.loginResultCode);
        }

        @Override
        public void onUserInfoResult(GetUserInfoRes userInfo) {
            calls.add("onUserInfoResult:" + userInfo.userMobile);
        }

        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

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
