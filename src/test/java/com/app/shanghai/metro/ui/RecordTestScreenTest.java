/*
 * Drives the debug record screen end to end. A click on the tools screen's upload entry starts
 * RecordTestActivity, and record then types and commits an entry followed by an exit. The stored
 * trips are read back through DayTickGuard. The test expects the exit to close the open entry into
 * one trip instead of adding a second one.
 */
package com.app.shanghai.metro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.RadioButton;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TravelRecordModel;

import abc.travel.DayTickGuard;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The record tester of the debug screens: an entry and then an exit typed in make one complete
 * trip that keeps where it began.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTestScreenTest {

    @Test
    public void anExitCompletesTheOpenEntryKeepingItsStation() {
        // The record screen is reached the way a user would reach it, by a click on the tools
        // screen.
        TestActivity tools = Robolectric.buildActivity(TestActivity.class).setup().get();
        tools.findViewById(R.id.travelRecordUploadTv).performClick();
        // Screens.next fails unless that click really started RecordTestActivity.
        RecordTestActivity recorder = Screens.next(tools, RecordTestActivity.class);

        record(recorder, R.id.inRecordButton, "0123", "人民广场");
        record(recorder, R.id.outRecordButton, "0246", "南京东路");

        // blockingFirst takes the query's first emitted list synchronously, so the asserts see
        // what both commits stored.
        List<TravelRecordModel> trips = DayTickGuard.queryRecords(recorder).blockingFirst();
        assertEquals(1, trips.size());
        assertEquals("人民广场", trips.get(0).getInStationName());
        // The expected in number begins with the typed entry code 0123, not the exit's 0246, so
        // the trip kept the entry's data.
        assertEquals("01231234", trips.get(0).getInNumber());
        assertEquals("南京东路", trips.get(0).getOutStationName());
        assertFalse(DayTickGuard.hasIncompleteTravel(recorder));
    }

    /**
     * Fills one record: the radio button with the given id chooses in or out, then the code and
     * name are typed and the commit button is clicked.
     */
    private static void record(RecordTestActivity recorder, int type, String code, String name) {
        ((RadioButton) recorder.findViewById(type)).setChecked(true);
        ((EditText) recorder.findViewById(R.id.stationCodeEd)).setText(code);
        ((EditText) recorder.findViewById(R.id.stationNameEd)).setText(name);
        recorder.findViewById(R.id.recordCommitBtn).performClick();
        // ButterKnife takes clicks again only once the main looper has run.
        RecordingViews.idle(1);
    }
}
