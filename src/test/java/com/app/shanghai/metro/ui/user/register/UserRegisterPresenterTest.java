/*
 * Checks UserRegisterPresenter with a real DataService talking to MetroServer and a RecordingView
 * that appends each callback to calls as a string. Each test starts a presenter call, then waitFor
 * idles the main looper until a call with the expected prefix appears, and the assertions read
 * what the view was told and in what order. The countdown test replaces RxJava's computation
 * scheduler with a TestScheduler so time can be advanced by hand, and tearDown resets the plugins
 * so no later test keeps it.
 */
package com.app.shanghai.metro.ui.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Registering: the register presenter against the metro server stand-in, with a view that
 * writes down what it is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class UserRegisterPresenterTest {

    /**
     * This is the code MetroServer accepts after reset; 000000, used in aWrongCodeMakesNoAccount,
     * is refused.
     */
    private static final String SMS_CODE = "246810";

    /**
     * JUnit makes a new instance for every test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private UserRegisterPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        presenter = new UserRegisterPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(new RecordingView());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aNewPhoneGetsItsCodeAndBecomesAnAccount() {
        presenter.sendSmsCode(null, "13900000010");
        waitFor("onCodeSent");
        presenter.register(null, "13900000010", SMS_CODE, "secret123");
        waitFor("onRegisterSuccess");
        // Only the presence of the loading calls is checked, not their order.
        assertTrue(calls.toString(), calls.contains("showLoading"));
        assertTrue(calls.toString(), calls.contains("hideLoading"));
    }

    @Test
    public void aRegisteredPhoneIsToldWhy() {
        presenter.sendSmsCode(null, "13800000001");
        // 13800000001 is already an account after MetroServer.reset(), so asking for a code
        // answers with a message instead of onCodeSent.
        String msg = waitFor("showMsg:");
        assertTrue(msg, msg.contains("already registered"));
    }

    @Test
    public void aWrongCodeMakesNoAccount() {
        presenter.sendSmsCode(null, "13900000011");
        waitFor("onCodeSent");
        // 000000 differs from SMS_CODE, so the register call ends in showMsg and the success
        // callback is never recorded.
        presenter.register(null, "13900000011", "000000", "secret123");
        String msg = waitFor("showMsg:");
        assertTrue(msg, msg.contains("verification code"));
        assertTrue(calls.toString(), !calls.contains("onRegisterSuccess"));
    }

    @Test
    public void theCountdownCountsDownToZeroThenFinishes() {
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // startCountdown(2) yields three ticks, 2S, 1S and 0S, and then finishes; advancing three
        // virtual seconds covers all of them, and idling the main looper delivers the callbacks
        // posted there.
        presenter.startCountdown(2);
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[countdown:2S, countdown:1S, countdown:0S, onCountdownFinished]", calls.toString());
    }

    @Test
    public void aDetachedViewHearsNothing() {
        // The view is detached right after the request, then fifty idles give the reply time to
        // arrive; the empty list shows that no callback at all reached the detached view.
        presenter.sendSmsCode(null, "13900000012");
        presenter.detachView();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[]", calls.toString());
    }

    /** Idles the main looper until a call starting with prefix arrives; returns that call. */
    private String waitFor(String prefix) {
        // Ten-second wall-clock limit. Each pass idles the looper so posted callbacks run and
        // scans from the start so the earliest matching call wins. It then sleeps 5 ms so the
        // background request can progress.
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
                // Restores the interrupt flag and stops waiting, which falls through to the
                // assertion error.
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("no " + prefix + " in " + calls);
    }

    /**
     * isDestory always reports false; every other callback except context() is recorded in calls.
     */
    private class RecordingView implements UserRegisterView {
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
        public void onRegisterSuccess() {
            calls.add("onRegisterSuccess");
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
