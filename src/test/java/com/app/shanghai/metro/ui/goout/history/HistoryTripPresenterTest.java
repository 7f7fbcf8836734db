/*
 * Tests HistoryTripPresenter through a real DataService talking to MetroServer, with the
 * TripOperations clock frozen at NOW. setUp signs in via the login endpoint, collect stores
 * reminder routes with chosen departures, and RecordingView writes each view callback as a string
 * into calls, which waitFor polls while draining the main looper.
 */
package com.app.shanghai.metro.ui.goout.history;

import static org.junit.Assert.assertEquals;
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

import standin.metroserver.MetroServer;
import standin.metroserver.TripOperations;

/**
 * Past trips: the reminders whose departure has passed, latest first; coming ones stay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class HistoryTripPresenterTest {

    /**
     * Past and coming are decided against this value, not the wall clock.
     */
    private static final long NOW = java.sql.Timestamp.valueOf("2024-05-06 20:00:00").getTime();

    private final List<String> calls = new ArrayList<>();
    private DataService dataService;
    private HistoryTripPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        // Set before any request, so the login and every collection see the same now; tearDown
        // clears the static field.
        TripOperations.clockMillis = NOW;
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"area\":\"86\",\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        dataService = new DataService(RuntimeEnvironment.getApplication());
        presenter = new HistoryTripPresenter(dataService);
        presenter.attachView(new RecordingView());
    }

    @After
    public void tearDown() {
        TripOperations.clockMillis = null;
    }

    @Test
    public void pastTripsAreListedLatestFirst() {
        // Stored out of order with one coming trip: at -12h, +12h and -1h, the past two sort
        // latest first to evening then morning, and tomorrow is left out.
        collect("morning", NOW - 12 * 3600_000L);
        collect("tomorrow", NOW + 12 * 3600_000L);
        collect("evening", NOW - 3600_000L);
        presenter.loadHistoryTrips();
        assertEquals("showHistoryTrips:evening,morning", waitFor("showHistoryTrips:"));
    }

    /**
     * Stores a reminder route, flag 1 at 20 minutes with collectFlag 02; the departure is
     * formatted to the minute, so sub-minute parts of the offset are lost.
     */
    private void collect(String name, long departure) {
        lineCollectDetailRes detail = new lineCollectDetailRes();
        detail.segmentList = new ArrayList<>();
        final List<collectLineRes> answers = new ArrayList<>();
        dataService.collectLine(name, "", detail, "1", "20",
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(departure)), "02",
                new DisposableObserver<collectLineRes>() {
                    @Override
                    public void onNext(collectLineRes res) {
                        answers.add(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failed store aborts the test, since the listing assumes every route
                        // was saved.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Gives up quietly after ten seconds of wall time; a missing route then shows up as a
        // wrong listing.
        long deadline = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Drains the looper on every pass so posted callbacks run; the first call with the prefix
     * wins, and on timeout the error lists every recorded call, including onError ones.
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
        }
        throw new AssertionError("no " + prefix + " in " + calls);
    }

    private class RecordingView implements HistoryTripView {
        @Override
        public void showHistoryTrips(ArrayList<lineCollect> trips) {
            StringBuilder names = new StringBuilder();
            for (lineCollect item : trips) {
                // Names join with commas and no spaces, as the expected strings do; an empty list
                // records just the prefix.
                names.append(names.length() > 0 ? "," : "").append(item.collectName);
            }
            calls.add("showHistoryTrips:" + names);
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
