/*
 * Checks StationArrivalPresenter against MetroServer, with RecordingViews standing in for the
 * screen: it records every view call with its arguments so a test can wait for a call by name and
 * read its arguments. setUp resets the server and attaches a fresh recorder, so one test's calls
 * never show up in another. loadElements takes a station, by number or by name, and a direction;
 * the results come back as single-direction or left/right view calls plus the office location, and
 * loadLineDetail sends the line's stations.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BlueToothElementDetail;
import com.app.shanghai.metro.output.BlueToothElementDetailInfo;
import com.app.shanghai.metro.output.Station;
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
 * In-station navigation: the platform elements of 人民广场 are filtered by direction (1 down,
 * otherwise up); one platform side gives the single-direction views, two sides the left and right
 * ones; end (41), gate (42) and stairs (43) details are merged per side; the office location comes
 * from the first side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class StationArrivalPresenterTest {

    /**
     * Records each StationArrivalView call by method name, in order, with its arguments.
     */
    private RecordingViews<StationArrivalView> views;
    private StationArrivalPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        views = RecordingViews.of(StationArrivalView.class);
        presenter = new StationArrivalPresenter(new DataService(RuntimeEnvironment.getApplication()));
        // The view is attached before any load so every result has somewhere to go.
        presenter.attachView(views.view);
    }

    @Test
    public void oneDownSideGivesTheSingleDirectionViews() {
        presenter.loadElements("0123", 1);
        // Only showSingleDirectionElements is awaited; the detail and office calls are read
        // straight after, so the test relies on the presenter making them no later than this one.
        views.waitFor("showSingleDirectionElements");
        List<BlueToothElementDetail> elements = views.arg("showSingleDirectionElements", 0);
        assertEquals(3, elements.size());
        // showSingleDirectionDetails takes three arguments, in order the end (41), gate (42) and
        // stairs (43) details.
        BlueToothElementDetailInfo end = views.arg("showSingleDirectionDetails", 0);
        BlueToothElementDetailInfo gate = views.arg("showSingleDirectionDetails", 1);
        BlueToothElementDetailInfo stairs = views.arg("showSingleDirectionDetails", 2);
        assertEquals("1-2号车厢 自动扶梯至站厅", end.ES);
        assertEquals("4号车厢 换乘2号线、8号线", gate.TR);
        // A toilet only records that it is there.
        assertEquals("WC", stairs.WC);
        assertEquals("right", stairs.openway);
        // The office location is taken from the first, and here only, platform side.
        assertEquals(3, (int) (Integer) views.arg("showOfficeLocation", 0));
    }

    @Test
    public void twoUpSidesGiveTheLeftAndRightViews() {
        presenter.loadElements("人民广场", 2);
        // Two platform sides lead to showDirectionalElements, whose arguments 0 and 1 are the left
        // and right lists.
        views.waitFor("showDirectionalElements");
        List<BlueToothElementDetail> left = views.arg("showDirectionalElements", 0);
        List<BlueToothElementDetail> right = views.arg("showDirectionalElements", 1);
        assertEquals(3, left.size());
        assertEquals(1, right.size());
        assertEquals("WA", right.get(0).element);
        // showTwoWayDetails takes one list per kind: argument 0 the ends, argument 2 the stairs.
        List<BlueToothElementDetailInfo> ends = views.arg("showTwoWayDetails", 0);
        List<BlueToothElementDetailInfo> stairs = views.arg("showTwoWayDetails", 2);
        assertEquals(1, ends.size());
        assertEquals("8号车厢 往1、2号口", ends.get(0).EX);
        // The right side's stairs come before the left side's.
        assertEquals(2, stairs.size());
        assertNotNull(stairs.get(0).WA);
        assertEquals("2号车厢 楼梯至站厅", stairs.get(1).ST);
        // Six comes from the first of the two sides.
        assertEquals(6, (int) (Integer) views.arg("showOfficeLocation", 0));
    }

    @Test
    public void aStationWithoutElementsShowsNothing() {
        presenter.loadElements("0122", 1);
        // With nothing to wait for, the test idles a fixed 200 ms and then demands no calls at
        // all; the failure message prints whatever was recorded.
        RecordingViews.idle(200);
        assertTrue(views.calls.toString(), views.calls.isEmpty());
    }

    @Test
    public void theLineStationsArriveForTheStationLookup() {
        presenter.loadLineDetail("08");
        views.waitFor("showStations");
        ArrayList<Station> stations = views.arg("showStations", 0);
        assertEquals("人民广场", stations.get(1).stName);
        // No showMsg means the load reported no message to the user.
        assertFalse(views.calls.contains("showMsg"));
    }
}
