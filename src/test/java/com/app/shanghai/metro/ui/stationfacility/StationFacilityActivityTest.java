/*
 * Checks under Robolectric that MetroNavigator.openStationFacility starts StationFacilityActivity,
 * and that the screen, built from that same intent, fills its RecyclerView with two groups of
 * facility rows from MetroServer. The test idles the main looper until the adapter reports two
 * items or ten seconds pass. It then measures and lays out the list by hand so the row views
 * exist. collectTexts walks that view tree depth-first and gathers every non-empty TextView text
 * for the assertions.
 */
package com.app.shanghai.metro.ui.stationfacility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * openStationFacility starts the facility screen, which shows the lifts and escalators the
 * server lists for the station's clicked line.
 */
@RunWith(RobolectricTestRunner.class)
public class StationFacilityActivityTest {

    @Test
    public void theFacilitiesOfTheStationsLineAreShownInTwoGroups() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Station station = new Station();
        station.stName = "人民广场";
        station.clickLine = "1";
        MetroNavigator.openStationFacility(from, station);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(StationFacilityActivity.class.getName(), intent.getComponent().getClassName());

        StationFacilityActivity screen = Robolectric.buildActivity(StationFacilityActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The ten-second cap keeps a missing answer from hanging the test; the loop ends and the
        // item-count assertion below fails instead.
        long deadline = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView creates its row views only during layout, so without this exact 1080x4000
        // measure and layout collectTexts would find no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        // The first group's header is the first text in the walk, so the wheelchair heading must
        // be element 0; every assertion prints the whole list when it fails.
        assertEquals(texts.toString(), screen.getString(R.string.WheelchairAccessible), texts.get(0));
        assertTrue(texts.toString(), texts.contains("1号口直升电梯：地面至站厅"));
        assertTrue(texts.toString(), texts.contains("站厅至1号线站台直升电梯"));
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.Escalator)));
        assertTrue(texts.toString(), texts.contains("2号口自动扶梯：地面至站厅"));
    }

    /**
     * Pre-order walk: a view's own text is added before its children's texts, following child
     * order. Empty TextViews are skipped so blank labels cannot shift index 0.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
