/*
 * Runs TripRemindDetailPresenter against the in-process MetroServer, with one route saved as a
 * reminder before each test. setUp resets the server, fixes the TripOperations clock, signs in,
 * saves the route through the collect endpoint and keeps the id the server returns. Each test
 * makes one presenter call, whose answer arrives later on the main looper. waitFor idles that
 * looper until RecordingView has added the matching callback to calls. Modify and cancel are
 * checked by reading the reminder list from the server directly, not through the presenter.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;

import java.util.ArrayList;
import java.util.List;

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
 * One trip reminder: its route comes back as collected, a new reminder time is kept, and a
 * cancelled reminder is gone from the list; an unknown reminder answers the server's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class TripRemindDetailPresenterTest {

    /**
     * Endpoint that saves the route; its answer carries the new lineCollectId.
     */
    private static final String COLLECT_LINE = "com.bangdao.metro.travel.collection.collectLine2.post";
    /**
     * Endpoint read directly by the modify and cancel tests to see what the server now holds.
     */
    private static final String REMIND_LIST = "com.bangdao.metro.travel.collection.getRemindList.get";

    /**
     * Callback names in arrival order, written by RecordingView and scanned by waitFor; JUnit
     * builds a fresh instance per test, so it starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();
    private TripRemindDetailPresenter presenter;
    private String reminderId;

    @Before
    public void setUp() {
        MetroServer.reset();
        // Pins the server's clock at 07:00 on the day of the saved route's 09:00 departure, so
        // results don't depend on when the suite runs; tearDown nulls this static again.
        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 07:00:00").getTime();
        // Signs in at the server directly, before the route is saved.
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"area\":\"86\",\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        JSONObject answer = JSON.parseObject(MetroServer.get().handle(COLLECT_LINE,
                "[{\"collectName\":\"人民广场 → 南京东路\",\"collectDesc\":\"2号线\",\"isReminder\":\"1\","
                        + "\"reminderTime\":\"30\",\"departureTime\":\"2024-05-06 09:00\",\"collectFlag\":\"02\","
                        + "\"lineCollectDetail\":{\"transitInfo\":\"2号线\",\"duration\":\"300\",\"segmentList\":"
                        + "[{\"buslineList\":[{\"lineNo\":\"2\",\"departureStop\":\"人民广场\",\"arrivalStop\":\"南京东路\"}]}]}}]"));
        // The only handle the tests have on the saved reminder; every presenter call below is
        // keyed by it.
        reminderId = answer.getString("lineCollectId");
        // A real DataService over the Robolectric application, so requests travel the app's normal
        // path to MetroServer.
        presenter = new TripRemindDetailPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(new RecordingView());
    }

    @After
    public void tearDown() {
        TripOperations.clockMillis = null;
    }

    @Test
    public void theReminderComesBackWithItsRoute() {
        presenter.loadDetail(reminderId);
        // The expected text is collectName, departureTime and the first bus line's departure stop
        // of the first segment, joined by "|" exactly as RecordingView formats them.
        assertEquals("onDetailLoaded:人民广场 → 南京东路|2024-05-06 09:00|人民广场", waitFor("onDetailLoaded:"));
    }

    @Test
    public void aNewReminderTimeIsKept() {
        // Asks for a reminder time of 45 on a route that was saved with 30, so a kept change is
        // visible in the list.
        presenter.modifyCollect(new CollectModReq(reminderId, "02", "45"));
        waitFor("onModifySuccess");
        String list = MetroServer.get().handle(REMIND_LIST, "[{\"collectType\":\"01\"}]");
        // Index 0 is enough because setUp saved just one reminder.
        assertEquals("45", JSON.parseObject(list).getJSONArray("remindList").getJSONObject(0).getString("reminderTime"));
    }

    @Test
    public void aCancelledReminderLeavesTheList() {
        presenter.cancelCollect(reminderId);
        waitFor("onCancelSuccess");
        String list = MetroServer.get().handle(REMIND_LIST, "[{\"collectType\":\"01\"}]");
        // The list is empty because the one reminder setUp saved was cancelled.
        assertTrue(JSON.parseObject(list).getJSONArray("remindList").isEmpty());
    }

    @Test
    public void anUnknownReminderShowsTheServerCode() {
        // An id the server never issued.
        presenter.loadDetail("L404");
        long deadline = System.currentTimeMillis() + 10000;
        // The error reaches the user as a toast, not as a recorded callback, so this loop polls
        // the latest toast instead of calls, for at most 10 seconds.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The toast shows the server's error code as it stands.
        assertEquals("9002", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Idles the main looper and rescans calls until one starts with prefix, then returns that
     * whole entry, so a prefix such as "onDetailLoaded:" yields the formatted details; after 10
     * seconds it throws an AssertionError that lists every call seen.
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

    /**
     * Records only the callbacks the tests check; loading and message calls are ignored, and
     * isDestory answers false so the presenter keeps delivering results.
     */
    private class RecordingView implements TripRemindDetailView {
        @Override
        public void onDetailLoaded(lineCollectDetailRes detail) {
            calls.add("onDetailLoaded:" + detail.collectName + "|" + detail.departureTime + "|"
                    + detail.segmentList.get(0).buslineList.get(0).departureStop);
        }

        @Override
        public void onModifySuccess(collectStationRes response) {
            calls.add("onModifySuccess");
        }

        @Override
        public void onCancelSuccess(collectStationRes response) {
            calls.add("onCancelSuccess");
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
