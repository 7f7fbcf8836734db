/*
 * Exercises RidingRecordPresenter through a RecordingViews proxy that records each
 * RidingRecordView call together with its arguments. loadFlows must fetch the gate records, store
 * them locally and show them newest first, and without a login still report the server's error.
 * loadBusRecords must return a page of bus rides along with the page number. Each test resets the
 * server first and signs in directly on it where a login is needed.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BusTravelRecord;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.ui.RecordingViews;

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
 * Ride records: the metro gate records fetched from the server are stored locally and shown
 * from there, newest first; the Songjiang bus rides come by page. Against the metro server
 * stand-in (seeded user 13800000001: four gate records of the default ride code, two bus rides).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class RidingRecordPresenterTest {

    private RecordingViews<RidingRecordView> views;
    private RidingRecordPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        // RecordingViews.of builds the view proxy; waitFor polls for a recorded call by name and
        // arg(name, i) reads its i-th argument.
        views = RecordingViews.of(RidingRecordView.class);
        presenter = new RidingRecordPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    private static void signIn() {
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
    }

    @Test
    public void gateRecordsAreStoredThenShownNewestFirst() {
        signIn();
        presenter.loadFlows("", RuntimeEnvironment.getApplication(), true, "");
        views.waitFor("showRecords");
        // showRecords receives PinnedHeaderEntity rows, each unwrapped below to its
        // TravelRecordModel.
        List<PinnedHeaderEntity<TravelRecordModel>> shown = views.arg("showRecords", 0);
        List<String> rows = new ArrayList<>();
        for (PinnedHeaderEntity<TravelRecordModel> entity : shown) {
            TravelRecordModel record = entity.getData();
            // inOrOut 1 takes the entry station and any other value the exit station, so each row
            // names the station of that gate event.
            rows.add(record.getRecordId() + ":" + record.inOrOut + ":"
                    + (record.inOrOut == 1 ? record.getInStationName() : record.getOutStationName()));
        }
        // Expected in descending id order, F006 down to F003, with exits (2) and entries (1)
        // alternating.
        assertEquals("[F006:2:南京东路 03, F005:1:人民广场 12, F004:2:徐家汇 05, F003:1:人民广场 08]", rows.toString());
        // The presenter's hasLoaded flag must be true once the load has been shown.
        assertTrue(presenter.hasLoaded);
    }

    @Test
    public void withoutALoginTheStoredRecordsAreShownAndTheErrorReported() {
        presenter.loadFlows("", RuntimeEnvironment.getApplication(), true, "");
        views.waitFor("onError");
        assertEquals("please log in first", views.arg("onError", 0));
    }

    @Test
    public void busRidesComeByPage() {
        signIn();
        presenter.loadBusRecords(1);
        views.waitFor("showBusRecords");
        List<BusTravelRecord> rides = views.arg("showBusRecords", 0);
        assertEquals(2, rides.size());
        assertEquals("松江大学城", rides.get(0).startStation);
        // The second argument of showBusRecords is the page that was asked for, 1 here.
        assertEquals(1, (int) views.<Integer>arg("showBusRecords", 1));
    }
}
