/*
 * Tests TripRemindPresenter through a real DataService against MetroServer, with the
 * TripOperations clock frozen at NOW: routes are stored through collect, loadRemindList is called,
 * and the view's log in calls is polled for the shown list. A second test stays signed out and
 * expects the server's code as a toast. signIn, departure and collect are static and
 * package-visible, so other tests in the package can share them with their own DataService.
 */
package com.app.shanghai.metro.ui.goout.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.collectLineRes;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.lineCollectDetailRes;

import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;
import standin.metroserver.TripOperations;

/**
 * Trip reminders: the reminder list holds the signed-in user's routes with a reminder whose
 * departure is still to come, soonest first; plain collections and past trips stay out of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class TripRemindPresenterTest {

    /**
     * Package-visible so callers of the helpers can place departures against the same clock.
     */
    static final long NOW = java.sql.Timestamp.valueOf("2024-05-06 08:00:00").getTime();

    private final List<String> calls = new ArrayList<>();
    private DataService dataService;
    private TripRemindPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        // Set before any request; tearDown clears it because the field is static.
        TripOperations.clockMillis = NOW;
        dataService = new DataService(RuntimeEnvironment.getApplication());
        presenter = new TripRemindPresenter(dataService);
        presenter.attachView(new RecordingView());
    }

    @After
    public void tearDown() {
        TripOperations.clockMillis = null;
    }

    @Test
    public void onlyComingRemindersAreListedSoonestFirst() {
        // Sign-in is per test, not in setUp, because the other test needs the signed-out state.
        signIn();
        // Only sooner at +1h and later at +3h are coming reminders: plain has isReminder 0 and
        // past is an hour gone, so the list reads sooner,later.
        collect(dataService, "later", "1", "30", departure(NOW + 3 * 3600_000L));
        collect(dataService, "plain", "0", "", departure(NOW + 3600_000L));
        collect(dataService, "past", "1", "10", departure(NOW - 3600_000L));
        collect(dataService, "sooner", "1", "15", departure(NOW + 3600_000L));
        presenter.loadRemindList();
        assertEquals("showRemindList:sooner,later", waitFor("showRemindList:"));
    }

    @Test
    public void signedOutTheListStaysAndTheServerCodeIsShown() {
        presenter.loadRemindList();
        waitForToast();
        assertEquals("2002", ShadowToast.getTextOfLatestToast());
        // calls is the failure message, so anything recorded, a stray list included, is printed.
        assertTrue(calls.toString(), calls.stream().noneMatch(c -> c.startsWith("showRemindList:")));
    }

    static void signIn() {
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"area\":\"86\",\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
    }

    static String departure(long millis) {
        // SimpleDateFormat and Timestamp.valueOf both use the default time zone, so a departure
        // built from NOW round-trips to the same local minute.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** Collects a route through the data service and waits for the answer. */
    static void collect(DataService dataService, String name, String isReminder, String reminderTime, String departure) {
        lineCollectDetailRes detail = new lineCollectDetailRes();
        detail.transitInfo = "2号线";
        detail.segmentList = new ArrayList<>();
        final List<collectLineRes> answers = new ArrayList<>();
        // collectFlag follows isReminder, 02 for a reminder and 01 otherwise, so a plain
        // collection differs in both fields.
        dataService.collectLine(name, "2号线", detail, isReminder, reminderTime, departure,
                "1".equals(isReminder) ? "02" : "01", new DisposableObserver<collectLineRes>() {
                    @Override
                    public void onNext(collectLineRes res) {
                        answers.add(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Drains the main looper for up to ten seconds; if no answer came, answers.get(0) throws
        // IndexOutOfBoundsException rather than a clear message.
        long deadline = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Any code other than 9999 fails the calling test at setup, before its listing is checked.
        assertEquals("9999", answers.get(0).errCode);
    }

    /**
     * Returns on timeout without failing; the caller's assertEquals then fails on a null toast.
     */
    private void waitForToast() {
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String waitFor(String prefix) {
        // Drains the looper each pass; the first matching call wins, and the timeout error lists
        // every recorded call.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String call : calls) {
                if (call.startsWith(prefix)) {
                    return call;
                }
            }
        }
        throw new AssertionError("no " + prefix + " in " + calls);
    }

    private class RecordingView implements TripRemindView {
        @Override
        public void showRemindList(ArrayList<lineCollect> remindList) {
            StringBuilder names = new StringBuilder();
            for (lineCollect item : remindList) {
                names.append(names.length() > 0 ? "," : "").append(item.collectName);
            }
            calls.add("showRemindList:" + names);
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

        /**
         * Unlike the history test's view, showMsg is recorded too, so a message shown instead of
         * the list appears in the failure output.
         */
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
