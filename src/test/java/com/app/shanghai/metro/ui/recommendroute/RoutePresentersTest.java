/*
 * Drives RecommendRoutePresenter and RecommendRouteDetailPresenter through one DataService against
 * MetroServer, and records every view callback as a "name:detail" string in calls so the tests can
 * poll for it. Each test resets the server and pins TripOperations.clockMillis, so train times and
 * countdowns are judged against one fixed morning clock; tearDown clears it again. Asynchronous
 * answers are awaited by idling the main looper until the expected call, a toast or a filled view
 * appears, for up to ten seconds. Static helpers build run-time responses, train lists and an
 * empty saved route without going through the server.
 */
package com.app.shanghai.metro.ui.recommendroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.DetailModelList;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.output.lineCollectDetailRes;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Route planning: the route list's notices, info card and next trains (RecommendRoutePresenter)
 * and the route detail's saving, service hours and next trains (RecommendRouteDetailPresenter),
 * against the metro server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class RoutePresentersTest {

    /**
     * Shared by both recording views and kept in arrival order; waitFor scans it from the start,
     * so the first entry with a matching prefix is the one returned.
     */
    private final List<String> calls = new ArrayList<>();
    private Context context;
    private RecommendRoutePresenter listPresenter;
    private RecommendRouteDetailPresenter detailPresenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        // Fixes the clock at 08:01:30, so the 08:03, 08:05 and 08:08 trains below are all still to
        // come; the field is static, so tearDown sets it back to null.
        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 08:01:30").getTime();
        context = RuntimeEnvironment.getApplication();
        // Both presenters share this DataService, and each gets its own recording view, but both
        // views write into the same calls list.
        DataService dataService = new DataService(context);
        listPresenter = new RecommendRoutePresenter(dataService);
        listPresenter.attachView(new ListView());
        detailPresenter = new RecommendRouteDetailPresenter(dataService);
        detailPresenter.attachView(new DetailView());
    }

    @After
    public void tearDown() {
        TripOperations.clockMillis = null;
    }

    // ---- the route list

    @Test
    public void noticesComeBackForTheRoutesLinesWithItsPosition() {
        Transit transit = new Transit();
        transit.lineStr = "02|";
        listPresenter.loadNotices(3, transit);
        assertEquals("showNoticesResult:3:2号线南京东路至人民广场区间限速运行", waitFor("showNoticesResult:"));
    }

    @Test
    public void theInfoCardAndTheInfoItOpens() {
        listPresenter.fetchArrival("南京东路");
        // Only requires some title text after the prefix; the title itself is not fixed by this
        // test.
        assertTrue(waitFor("showTInfo:").length() > "showTInfo:".length());
        listPresenter.openInfo("I3");
        assertEquals("showTInfoModel:Riding with a QR code", waitFor("showTInfoModel:"));
    }

    @Test
    public void nextTrainsFollowTheRoutesDirection() {
        // Up trains end at 徐泾东 and the single down train at 浦东国际机场, so the terminal passed to
        // nextTrains decides which of the two lists comes back.
        StationRunTimeModelRsp rsp = runTimes("人民广场", "2", "徐泾东", "浦东国际机场");
        assertEquals("浦东国际机场", RecommendRoutePresenter.nextTrains(rsp, "人民广场", "2", "浦东国际机场").get(0).endStation);
        assertEquals("徐泾东", RecommendRoutePresenter.nextTrains(rsp, "人民广场", "2", "徐泾东").get(0).endStation);
        // An unknown terminal falls back to the up direction; another line has no trains.
        assertEquals("徐泾东", RecommendRoutePresenter.nextTrains(rsp, "人民广场", "2", "龙阳路").get(0).endStation);
        assertTrue(RecommendRoutePresenter.nextTrains(rsp, "人民广场", "8", "市光路").isEmpty());
    }

    @Test
    public void theArrivalStripShowsAtMostTwoTrains() {
        LinearLayout strip = new LinearLayout(context);
        // Takes the three up trains at 08:03, 08:08 and 08:13; with the current time 08:01:30,
        // fillArrivals must add only two rows and return that count.
        List<DetailModel> trains = runTimes("人民广场", "2", "徐泾东", "浦东国际机场").stationRunTimeModelList.get(0)
                .stationRunTimes.get(0).upStationDetail.detailModelList;
        assertEquals(2, RecommendRoutePresenter.fillArrivals(strip, context, "2", trains, "2024-05-06 08:01:30"));
        assertEquals(2, strip.getChildCount());
    }

    @Test
    public void liveTrainsReachTheRowThroughTheServer() {
        LinearLayout strip = new LinearLayout(context);
        listPresenter.bindStationArrival(strip, context, "人民广场", "陕西南路", "1");
        long deadline = System.currentTimeMillis() + 10000;
        while (strip.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, strip.getChildCount());
    }

    // ---- the route detail

    @Test
    public void savingARouteNeedsASignedInUser() {
        // No one has signed in, so the save is refused and the toast text is expected to be the
        // error code 2002.
        detailPresenter.collectRoute("a → b", "2号线", route(), "0", "", "2024-05-06 09:00", "01");
        waitForToast();
        assertEquals("2002", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReminderNeedsItsTime() {
        signIn();
        // Remind flag "1" with an empty remind time must be refused with 9003 before anything is
        // saved.
        detailPresenter.collectRoute("a → b", "2号线", route(), "1", "", "2024-05-06 09:00", "02");
        waitForToast();
        assertEquals("9003", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedReminderIsListed() {
        signIn();
        detailPresenter.collectRoute("a → b", "2号线", route(), "1", "30", "2024-05-06 09:00", "02");
        // showMessage marks the save as done; the server's reminder list is then queried directly
        // to confirm the route title "a → b" was stored.
        waitFor("showMessage");
        String list = MetroServer.get().handle("com.bangdao.metro.travel.collection.getRemindList.get",
                "[{\"collectType\":\"01\"}]");
        assertTrue(list, list.contains("a → b"));
    }

    @Test
    public void serviceHoursAndNextTrainsOfALeg() {
        TextView start = new TextView(context);
        TextView end = new TextView(context);
        TextView near = new TextView(context);
        Busline busline = new Busline();
        busline.lineNo = "02";
        busline.departureStop = "人民广场";
        busline.lastStName = "陆家嘴";
        // With a departure time of 08:03:00, the next train shown is expected at 08:05 and the one
        // after, stored in near2nd, at 08:10:00.
        detailPresenter.loadLineTime("08:03:00", start, end, near, busline);
        long deadline = System.currentTimeMillis() + 10000;
        // Polls on the start text, because it stays empty until the server's answer has been
        // applied.
        while (start.getText().length() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("05:30", start.getText().toString());
        assertEquals("23:00", end.getText().toString());
        assertTrue(near.getText().toString(), near.getText().toString().contains("08:05"));
        assertEquals("08:10:00", busline.near2nd);
    }

    /**
     * One station with one line: three up trains to upEnd and one down train to downEnd, all
     * stamped with the same current time as the pinned clock.
     */
    private static StationRunTimeModelRsp runTimes(String station, String lineNo, String upEnd, String downEnd) {
        StationRunTime runTime = new StationRunTime();
        runTime.lineNo = lineNo;
        runTime.currentTime = "2024-05-06 08:01:30";
        runTime.upStationDetail = trains(upEnd, "2024-05-06 08:03:00", "2024-05-06 08:08:00", "2024-05-06 08:13:00");
        runTime.downStationDetail = trains(downEnd, "2024-05-06 08:05:00");
        StationRunTimeModelList model = new StationRunTimeModelList();
        model.stationName = station;
        model.stationRunTimes = new ArrayList<>(Arrays.asList(runTime));
        StationRunTimeModelRsp rsp = new StationRunTimeModelRsp();
        rsp.errCode = "9999";
        rsp.stationRunTimeModelList = new ArrayList<>(Arrays.asList(model));
        return rsp;
    }

    /**
     * One DetailModel per time, all with the same end station, kept in the order given.
     */
    private static DetailModelList trains(String end, String... times) {
        DetailModelList list = new DetailModelList();
        list.detailModelList = new ArrayList<>();
        for (String time : times) {
            DetailModel train = new DetailModel();
            train.endStation = end;
            train.arriveTime = time;
            list.detailModelList.add(train);
        }
        return list;
    }

    /**
     * A saved route that carries only its transit text, with an empty segment list rather than
     * null.
     */
    private static lineCollectDetailRes route() {
        lineCollectDetailRes detail = new lineCollectDetailRes();
        detail.transitInfo = "2号线";
        detail.segmentList = new ArrayList<>();
        return detail;
    }

    /**
     * Logs in on the server directly, not through a presenter, so no view call is recorded for it.
     */
    private static void signIn() {
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"area\":\"86\",\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
    }

    /**
     * Returns quietly after ten seconds; the next assertion then fails on a null toast text.
     */
    private void waitForToast() {
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Idles the main looper before each scan so that posted callbacks run first; returns the first
     * call with the prefix, or fails with the whole list after ten seconds.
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
     * Base for both views: hands out the test's context, never reports itself destroyed, ignores
     * loading and plain messages, and records only errors.
     */
    private abstract class RecordingView implements com.app.shanghai.metro.base.BaseView {
        @Override
        public Context context() {
            return context;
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

    private class ListView extends RecordingView implements RecommendRouteView {
        @Override
        public void showNotices(ArrayList<Notice> noticeList) {
            calls.add("showNotices:" + noticeList.size());
        }

        @Override
        public void showTInfoModel(TInfoModel model) {
            calls.add("showTInfoModel:" + model.informationDetail.infoTitle);
        }

        @Override
        public void showNoticesResult(GetNoticesRes res) {
            StringBuilder remarks = new StringBuilder();
            for (Notice notice : res.noticeList) {
                // Joins the notice remarks with commas, so a single notice gives exactly its
                // remark.
                remarks.append(remarks.length() > 0 ? "," : "").append(notice.remark);
            }
            calls.add("showNoticesResult:" + res.position + ":" + remarks);
        }

        @Override
        public void showTInfo(TInfo tInfo) {
            // The list view insists on a card, while the detail view below records a null card as
            // an empty title.
            assertNotNull(tInfo);
            calls.add("showTInfo:" + tInfo.infoTitle);
        }
    }

    private class DetailView extends RecordingView implements RouteView {
        @Override
        public void showTInfo(TInfo tInfo) {
            calls.add("showTInfo:" + (tInfo == null ? "" : tInfo.infoTitle));
        }

        @Override
        public void showMessage(String msg) {
            calls.add("showMessage");
        }

        @Override
        public void showEmpty() {
            calls.add("showEmpty");
        }
    }
}
