/*
 * Tests ArrivalRemindingPresenter against MetroServer with RecordingView. RecordingView is an
 * inner class that stores each callback's data in the test's fields and appends the callback name
 * to calls. waitFor then pumps the main looper until a named callback appears. The loading tests
 * ask for a line or a station and read the stored field. arrivals and switchCircleDirection are
 * tried directly on lists built in the test, without the server. SelectDownStationPresenter is
 * checked here too, with its own anonymous view. TimeCountUtil.cancel runs after each test so that
 * no timer it holds keeps running into the next one.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainRunTimeDetail;
import com.app.shanghai.metro.utils.TimeCountUtil;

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

import standin.metroserver.MetroServer;

/**
 * The arrival reminder timetable: the line's stations, the station's first and last trains,
 * the arrivals refresh, the loop line's direction switch, and the alighting-station picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ArrivalRemindingPresenterTest {

    /**
     * Callback names in arrival order, written by RecordingView and read by waitFor.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * This field and the next three are filled by the matching RecordingView callback and stay
     * null until it runs.
     */
    private ArrayList<Station> stations;
    private StationSimpleRsp stationInfo;
    private TrainRunTimeDetail runTime;
    private List<StationRunTimeModelList> arrivals;
    private ArrivalRemindingPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        presenter = new ArrivalRemindingPresenter(new DataService(RuntimeEnvironment.getApplication()));
        // An inner class, so its callbacks can write to this test's fields.
        presenter.attachView(new RecordingView());
    }

    @After
    public void tearDown() {
        // A static call, so it cancels whatever countdown TimeCountUtil holds from the test that
        // just ran.
        TimeCountUtil.cancel();
    }

    @Test
    public void theLineStationsArriveInTheirOrder() {
        presenter.loadLineStations("01");
        waitFor("onStationsLoaded");
        assertEquals(5, stations.size());
        assertEquals("汉中路", stations.get(0).stName);
        assertEquals("陕西南路", stations.get(4).stName);
    }

    @Test
    public void anUnknownLineShowsTheServerMessage() {
        presenter.loadLineStations("99");
        waitFor("showMsg");
        // Checked only up to the moment showMsg arrived.
        assertFalse(calls.contains("onStationsLoaded"));
    }

    @Test
    public void theStationDetailCarriesItsLines() {
        presenter.loadStationDetail("人民广场");
        waitFor("onStationInfoLoaded");
        assertEquals("人民广场", stationInfo.stationName);
        // The station's model list holds three entries, one for each line it carries.
        assertEquals(3, stationInfo.stationModelList.size());
    }

    @Test
    public void theRunTimesOfLineAndStationArriveTogetherWithTheCrowding() {
        presenter.loadLineStations("01");
        waitFor("onStationsLoaded");
        presenter.loadStationRunTime("人民广场");
        waitFor("onRunTimeLoaded");
        // waitFor checks membership rather than order, so the timetable and the arrivals with
        // crowding may arrive in either order.
        waitFor("onTrainStatusLoaded");
        assertNotNull(runTime.downTrainData);
        assertEquals("人民广场", arrivals.get(0).stationName);
    }

    @Test
    public void noStationMeansNoRefresh() {
        presenter.loadStationRunTime("");
        // Twenty passes of one idle and about 5 ms each give posted work time to run; nothing may
        // reach the view for an empty station name.
        idle(20);
        assertTrue(calls.toString(), calls.isEmpty());
    }

    @Test
    public void theStationsOwnArrivalsComeFirst() {
        StationRunTimeModelRsp rsp = new StationRunTimeModelRsp();
        rsp.stationRunTimeModelList = Arrays.asList(new StationRunTimeModelList());
        // A null own list falls back to the general list. An empty own list also falls back. A
        // non-empty own list is returned. assertSame checks that the very list object comes back,
        // not a copy.
        assertSame(rsp.stationRunTimeModelList, ArrivalRemindingPresenter.arrivals(rsp));
        rsp.myStationRunTimeModelList = new ArrayList<>();
        assertSame(rsp.stationRunTimeModelList, ArrivalRemindingPresenter.arrivals(rsp));
        rsp.myStationRunTimeModelList = Arrays.asList(new StationRunTimeModelList());
        assertSame(rsp.myStationRunTimeModelList, ArrivalRemindingPresenter.arrivals(rsp));
    }

    @Test
    public void theLoopTurnsRoundBetweenItsPlaceholders() {
        // itemType 5 and 6 mark the placeholder rows at the two ends; only the stations between
        // them are turned round.
        List<Station> loop = new ArrayList<>(Arrays.asList(new Station(5), station("A"), station("B"), station("C"), new Station(6)));
        // Direction 0 turns A, B, C into C, B, A, while the placeholders stay at index 0 and index
        // 4.
        presenter.switchCircleDirection(loop, 0);
        assertEquals(5, loop.get(0).itemType);
        assertEquals("C", loop.get(1).stName);
        assertEquals("A", loop.get(3).stName);
        assertEquals(6, loop.get(4).itemType);
        // After direction 1 on the turned list, A is back at index 1.
        presenter.switchCircleDirection(loop, 1);
        assertEquals("A", loop.get(1).stName);

        List<Station> plain = new ArrayList<>(Arrays.asList(station("A"), station("B")));
        // With no placeholders the whole list turns: A, B becomes B, A.
        presenter.switchCircleDirection(plain, 0);
        assertEquals("B", plain.get(0).stName);
    }

    @Test
    public void theAlightingPickerGetsTheLineStations() {
        final List<ArrayList<Station>> loaded = new ArrayList<>();
        // The picker has its own view interface; this anonymous view keeps only onStationsLoaded.
        SelectDownStationPresenter picker = new SelectDownStationPresenter(new DataService(RuntimeEnvironment.getApplication()));
        picker.attachView(new SelectDownStationView() {
            @Override
            public void onStationsLoaded(ArrayList<Station> list) {
                loaded.add(list);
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
            }

            @Override
            public Boolean isDestory() {
                return false;
            }
        });
        picker.loadStations("8");
        // The same ten-second polling as waitFor, written out because the result lands in a local
        // list and not in calls.
        long deadline = System.currentTimeMillis() + 10000;
        while (loaded.isEmpty() && System.currentTimeMillis() < deadline) {
            idle(1);
        }
        assertEquals(3, loaded.get(0).size());
        assertEquals("曲阜路", loaded.get(0).get(0).stName);
    }

    /**
     * A station with only its name set; every other field keeps what the no-argument constructor
     * gives it.
     */
    private static Station station(String name) {
        Station station = new Station();
        station.stName = name;
        return station;
    }

    /**
     * Polls for up to ten seconds of wall-clock time; the failure message lists every call seen.
     */
    private void waitFor(String call) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!calls.contains(call) && System.currentTimeMillis() < deadline) {
            idle(1);
        }
        assertTrue(calls.toString(), calls.contains(call));
    }

    /**
     * Each pass runs the main-looper tasks that are due, then sleeps 5 ms; an interrupt restores
     * the flag and stops.
     */
    private void idle(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Each callback stores its data before recording its name, so once waitFor sees the name the
     * field is already set.
     */
    private class RecordingView implements ArrivalRemindingView {
        @Override
        public void onStationNameMatched(String stationName) {
            calls.add("onStationNameMatched");
        }

        @Override
        public void onStationInfoLoaded(StationSimpleRsp info) {
            stationInfo = info;
            calls.add("onStationInfoLoaded");
        }

        @Override
        public void onRunTimeLoaded(TrainRunTimeDetail timeDetail) {
            runTime = timeDetail;
            calls.add("onRunTimeLoaded");
        }

        @Override
        public void onStationsLoaded(ArrayList<Station> list) {
            stations = list;
            calls.add("onStationsLoaded");
        }

        @Override
        public void onNoticesLoaded(ArrayList<Notice> notices) {
            calls.add("onNoticesLoaded");
        }

        @Override
        public void onLineNoticeLoaded(String msg) {
            calls.add("onLineNoticeLoaded");
        }

        @Override
        public void onTrainStatusLoaded(List<StationRunTimeModelList> models, List<StationTrainFreeRspModel> free) {
            // The models are kept; the free-carriage list is dropped.
            arrivals = models;
            calls.add("onTrainStatusLoaded");
        }

        @Override
        public void onTrainPositionLoaded(PositionRsp data) {
            calls.add("onTrainPositionLoaded");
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
            // Only the fact that showMsg was called is kept, not its text.
            calls.add("showMsg");
        }

        @Override
        public void onError(String msg) {
            calls.add("onError");
        }

        @Override
        public Boolean isDestory() {
            return false;
        }
    }
}
