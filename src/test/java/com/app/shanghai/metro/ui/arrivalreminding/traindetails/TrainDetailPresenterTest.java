/*
 * Tests TrainDetailPresenter against MetroServer through a real DataService, with a RecordingViews
 * proxy as its view that records each view call by name with its arguments. Tests wait for a named
 * call and then read its arguments. One test makes Rx run on the calling thread, so view calls can
 * be checked right after each load returns.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.RecordingViews;

import java.util.ArrayList;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The train detail: once the line's stations are in, the door side and the picture of the
 * train's next station are asked for by that station's number (direction 2 is "up"); the
 * up/down position comes from the station's platform elements; the line's stations load once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class TrainDetailPresenterTest {

    /**
     * Holds the recorded calls on TrainDetailMvpView; calls is cleared between phases of a test.
     */
    private RecordingViews<TrainDetailMvpView> views;
    private TrainDetailPresenter presenter;

    @Before
    public void setUp() {
        // The server is reset before the presenter is built and the recording view is attached, so
        // every test starts from the server's initial answers.
        MetroServer.reset();
        views = RecordingViews.of(TrainDetailMvpView.class);
        presenter = new TrainDetailPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    @Test
    public void theNextStationsDoorSideAndPictureFollowTheStations() {
        presenter.endStationName = "人民广场";
        // Direction 2 with 人民广场 as end station decides which station's door side and picture are
        // requested; left is the expected side.
        presenter.direction = 2;
        presenter.loadLineDetail("01");
        views.waitFor("showStations");
        views.waitFor("showOpeningDirection");
        views.waitFor("showStationUrl");
        assertEquals("left", views.arg("showOpeningDirection", 0));
        assertEquals("http://127.0.0.1/station/0123.png", views.arg("showStationUrl", 0));

        // A second call asks for nothing more.
        views.calls.clear();
        presenter.loadLineDetail("01");
        RecordingViews.idle(100);
        assertTrue(views.calls.toString(), !views.calls.contains("showStations"));
    }

    @Test
    public void theUpDownPositionIsThatOfTheStationsFirstPlatformSide() {
        presenter.loadLineDetail("01");
        views.waitFor("showStations");
        ArrayList<Station> stations = views.arg("showStations", 0);
        // Uses the stations the first load returned; the first platform side of 人民广场 gives
        // position 1.
        presenter.loadUpDownPosition(stations, "人民广场");
        views.waitFor("showUpDownPosition");
        assertEquals("1", views.arg("showUpDownPosition", 0));
        assertTrue((Boolean) views.arg("showBlueToothAvailable", 0));
    }

    @Test
    public void anArrivalIsShownOnlyAfterTheRunTimesOfThatRound() {
        // Each answer comes in the order asked: the run times, then the free trains.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            presenter.loadStationRunTime("人民广场", "01", 1);
            assertTrue(views.calls.toString(), views.calls.contains("showTrainArrival"));

            views.calls.clear();
            // Once the run-time answer is a failure, no arrival is shown, even on the presenter
            // that showed one before.
            MetroServer.get().register("com.bangdao.metro.travel.runTime.stationRunTime.get",
                    (request, state) -> MetroServer.failure(MetroServer.NOT_FOUND, "no run times"));
            presenter.loadStationRunTime("人民广场", "01", 1);
            assertFalse(views.calls.toString(), views.calls.contains("showTrainArrival"));

            // A new presenter that never received run times shows no arrival either.
            TrainDetailPresenter fresh = new TrainDetailPresenter(new DataService(RuntimeEnvironment.getApplication()));
            fresh.attachView(views.view);
            fresh.loadStationRunTime("人民广场", "01", 1);
            assertFalse(views.calls.toString(), views.calls.contains("showTrainArrival"));
        } finally {
            // Resetting the plugins returns later tests to the normal schedulers.
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void noStationNameGivesPositionZeroWithoutAsking() {
        // A null station list and an empty name are answered at once with position 0, so the
        // arguments can be read without waiting.
        presenter.loadUpDownPosition(null, "");
        assertEquals("0", views.arg("showUpDownPosition", 0));
        assertTrue((Boolean) views.arg("showBlueToothAvailable", 0));
    }
}
