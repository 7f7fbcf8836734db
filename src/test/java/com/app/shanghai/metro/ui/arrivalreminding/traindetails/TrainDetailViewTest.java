/*
 * Exercises TrainDetailView directly, on a blank Robolectric activity with three hand-made
 * stations and no server. updateView finds the train's station by name and sets the position and
 * the end-of-run flag; setData also fills layTrainList with one cell per station and draws the
 * train in its cell; setValue writes the label tvTrainValue.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The all-stations strip: where the train is, whether it has reached the end of its run, and
 * one cell per station with the train drawn at its station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class TrainDetailViewTest {

    private TrainDetailView view;
    private List<Station> stations;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new TrainDetailView(activity);
        // Stations in running order, so 新闸路 has index 1 and 人民广场, the last, index 2.
        stations = new ArrayList<>(Arrays.asList(station("汉中路"), station("新闸路"), station("人民广场")));
    }

    @Test
    public void theTrainIsAtTheStationNamed() {
        // The name is matched against the list, so position 1 is the index of 新闸路; the flag after
        // the name is what, at the last station, ends the run.
        view.updateView(stations, "新闸路", false, 1, "01", "0110758");
        assertEquals(1, view.getPosition());
        assertFalse(view.isLastStation());
        // A name not in the list gives position -1, and the run is not ended even with the flag
        // true.
        view.updateView(stations, "No Such Station", true, 1, "01", "0110758");
        assertEquals(-1, view.getPosition());
        assertFalse(view.isLastStation());
        // A null list is accepted without error, and the run is not ended.
        view.updateView(null, "人民广场", true, 1, "01", "");
        assertFalse(view.isLastStation());
    }

    @Test
    public void onlyArrivingAtTheLastStationEndsTheRun() {
        // At 人民广场, the last index, the run ends only with the flag true; the false case shows
        // being at the last station is not enough.
        view.updateView(stations, "人民广场", false, 1, "01", "0110758");
        assertFalse(view.isLastStation());
        view.updateView(stations, "人民广场", true, 1, "01", "0110758");
        assertTrue(view.isLastStation());
    }

    @Test
    public void theStripHasACellPerStationWithTheTrainAtItsStation() {
        view.setData(stations, "新闸路", true, 1, "01", "0110758");
        // setData draws one cell per station: three here.
        assertEquals(3, view.layTrainList.getChildCount());
        View cell = view.layTrainList.getChildAt(1);
        assertEquals("新闸路", ((TextView) cell.findViewById(R.id.tvStationName)).getText().toString());
        // The train icon is visible only in its station's cell and INVISIBLE, not GONE, in the
        // others, so every cell keeps the same size.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ivTrain).getVisibility());
        assertEquals(View.INVISIBLE, view.layTrainList.getChildAt(0).findViewById(R.id.ivTrain).getVisibility());
        // A name puts itself into the label's text; an empty name leaves the label empty rather
        // than a template with a blank.
        view.setValue("莘庄");
        assertTrue(((TextView) view.findViewById(R.id.tvTrainValue)).getText().toString().contains("莘庄"));
        view.setValue("");
        assertEquals("", ((TextView) view.findViewById(R.id.tvTrainValue)).getText().toString());
    }

    /**
     * Only stName is set; every other Station field keeps its default.
     */
    private static Station station(String name) {
        Station station = new Station();
        station.stName = name;
        return station;
    }
}
