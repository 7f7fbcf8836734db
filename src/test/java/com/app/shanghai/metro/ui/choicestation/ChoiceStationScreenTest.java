/*
 * Opens the station picker through the shortcut handler, hands its presenter a location fix by
 * reflection, and checks the All list, search, the Nearby and line filters and the hand-off to the
 * mask screen. Each test starts from openThePicker, so picker and stations are set and the first
 * list has filled.
 */
package com.app.shanghai.metro.ui.choicestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.stationmask.StationMaskActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * The station picker opened for the mask sale points (shortcut 0028) lists every
 * station under "All", the nearest under "Nearby" and a line's own under its filter, and finds one
 * by name; the station picked shows where masks are sold.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceStationScreenTest {

    private ChoiceStationActivity picker;
    private RecyclerView stations;

    /**
     * The picker must exist before locate can reach its presenter; the wait comes last so each
     * test starts with a filled list.
     */
    @Before
    public void openThePicker() {
        // A fresh server keeps the expected counts from depending on an earlier test.
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.handleShortcutCode(from, "0028");
        picker = Screens.next(from, ChoiceStationActivity.class);
        stations = picker.findViewById(R.id.stationRecyclerView);
        // The Nearby order is worked out from this fix, so moving it changes which station the
        // filter test expects first.
        locate(121.4737, 31.2304);
        Screens.waitFor(() -> stations.getAdapter().getItemCount() > 0);
    }

    /**
     * The AMap location SDK gives no fix on this machine: hand the picker's presenter the fix its
     * location listener would get.
     */
    private void locate(double longitude, double latitude) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        try {
            // Renaming the method or changing its parameter makes this lookup throw, which
            // surfaces as an AssertionError.
            Method onFix = ChoiceStationPresenter.class.getDeclaredMethod("requestNearbyStations", AMapLocation.class);
            onFix.setAccessible(true);
            onFix.invoke(picker.presenter, fix);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void allListsEveryStationAndTheSearchFindsOne() {
        assertEquals(11, stations.getAdapter().getItemCount());
        RecyclerView found = picker.findViewById(R.id.searchRecyclerView);
        assertFalse(found.isShown() || picker.findViewById(R.id.tvNoResult).isShown());
        ((EditText) picker.findViewById(R.id.etSearch)).setText("People");
        assertTrue(found.isShown());
        assertEquals(1, found.getAdapter().getItemCount());
        ((EditText) picker.findViewById(R.id.etSearch)).setText("");
        assertFalse(found.isShown());
    }

    @Test
    public void theNearbyAndLineFiltersListTheirStations() {
        RecyclerView filters = picker.findViewById(R.id.typeRecyclerView);
        // Filters are picked by position, row 1 Nearby and row 2 a line, so reordering them breaks
        // both checks.
        Screens.row(filters, 1).performClick();
        assertEquals(3, stations.getAdapter().getItemCount());
        assertEquals("People's Square", name(Screens.row(stations, 0)));
        IdWords.assertNone(picker.getWindow().getDecorView());

        Screens.row(filters, 2).performClick();
        // The line's rows fill after the click, so they are awaited rather than read at once.
        Screens.waitFor(() -> stations.getAdapter().getItemCount() == 5);
        assertEquals("Hanzhong Road", name(Screens.row(stations, 0)));
    }

    /**
     * A row without tvStationName makes getText run on null and throw a NullPointerException.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvStationName)).getText().toString();
    }

    @Test
    public void thePickedStationShowsItsMaskSalePoints() {
        ((EditText) picker.findViewById(R.id.etSearch)).setText("People");
        Screens.row(picker.findViewById(R.id.searchRecyclerView), 0).performClick();

        StationMaskActivity masks = Screens.next(picker, StationMaskActivity.class);
        RecyclerView list = masks.findViewById(R.id.recyclerView);
        // Waiting for any row before checking the count of two avoids reading a half-loaded list.
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1号线站厅客服中心",
                ((TextView) Screens.row(list, 0).findViewById(R.id.tv_toilet_name)).getText().toString());
    }
}
