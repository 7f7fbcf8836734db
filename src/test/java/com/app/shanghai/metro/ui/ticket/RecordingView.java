/*
 * Implements BaseView by appending one text entry per call to calls, so subclasses and tests can
 * assert the exact order of view callbacks. await runs the main looper in 10 ms steps until has
 * finds an entry starting with the prefix, and fails with the recorded calls after ten seconds.
 * Presenters answer on the main thread, so without idling the looper nothing would arrive. context
 * returns the Robolectric application, and isDestory always returns false, so presenters see the
 * view as alive.
 */
package com.app.shanghai.metro.ui.ticket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.base.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;

/**
 * Base of the area's fake views: records every call as text, in order, and waits for the answers
 * the presenters get on the main thread.
 */
public class RecordingView implements BaseView {

    public final List<String> calls = new ArrayList<>();

    /** Signs the seeded user in at the metro server stand-in. */
    public static void signIn() {
        String answer = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        // The login answer must contain "9999", or the test fails here before any presenter call
        // depends on the session.
        assertTrue(answer, answer.contains("9999"));
    }

    /** Runs the main looper until a call starting with the prefix is recorded, 10 s at most. */
    public void await(String prefix) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!has(prefix) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restore the interrupt flag and stop waiting; the assertion below still reports
                // whether the call arrived.
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("no " + prefix + " in " + calls, has(prefix));
    }

    /**
     * Matches by prefix, so "showMsg" matches "showMsg " followed by any message text.
     */
    public boolean has(String prefix) {
        for (String call : calls) {
            if (call.startsWith(prefix)) {
                return true;
            }
        }
        return false;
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
        calls.add("showMsg " + msg);
    }

    @Override
    public void onError(String msg) {
        calls.add("onError " + msg);
    }

    @Override
    public Boolean isDestory() {
        return false;
    }
}
