package com.app.shanghai.metro.ui.stationdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * J20 station details: the screen opened for a station shows a row per direction of its first
 * line, with the first and last trains, and its title bar holds the back and collect actions.
 * (Collecting needs the station's position from AMap's POI search, which can't be reached here.)
 */
@RunWith(RobolectricTestRunner.class)
public class StationDetailsScreenTest {

    @Test
    public void theDirectionsOfTheFirstLineAreListed() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openStationDetailsByName(from, "人民广场");
        Intent intent = shadowOf(from).getNextStartedActivity();
        StationDetailsActivity screen = Robolectric.buildActivity(StationDetailsActivity.class, intent).setup().get();

        LinearLayout directions = screen.findViewById(R.id.llDirectionsInfo);
        MessageTotalScreenTest.waitFor(() -> directions.getChildCount() > 0);
        assertEquals(2, directions.getChildCount());
        View last = directions.getChildAt(1);
        assertEquals(View.GONE, last.findViewById(R.id.tvBottomLine).getVisibility());
        assertEquals(1, ((LinearLayout) last.findViewById(R.id.layFirst)).getChildCount());

        assertEquals("人民广场", ((TextView) screen.findViewById(R.id.tvCenterTitle)).getText().toString());
        TextView collect = screen.findViewById(R.id.tvRightTitle);
        assertNotNull(collect.getCompoundDrawables()[0]);
        assertTrue(collect.hasOnClickListeners());
        screen.findViewById(R.id.tvLeftTitle).performClick();
        assertTrue(screen.isFinishing());
    }
}
