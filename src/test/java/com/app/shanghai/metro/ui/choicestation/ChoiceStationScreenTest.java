package com.app.shanghai.metro.ui.choicestation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.stationmask.StationMaskActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * J24 and J23: the station picker opened for the mask sale points (shortcut 0028) lists every
 * station under "All" and finds one by name; the station picked shows where masks are sold.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceStationScreenTest {

    private ChoiceStationActivity picker;
    private RecyclerView stations;

    @Before
    public void openThePicker() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.handleShortcutCode(from, "0028");
        picker = Screens.next(from, ChoiceStationActivity.class);
        stations = picker.findViewById(R.id.stationRecyclerView);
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
        ((EditText) picker.findViewById(R.id.etSearch)).setText("People");
        RecyclerView found = picker.findViewById(R.id.searchRecyclerView);
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void thePickedStationShowsItsMaskSalePoints() {
        ((EditText) picker.findViewById(R.id.etSearch)).setText("People");
        Screens.row(picker.findViewById(R.id.searchRecyclerView), 0).performClick();

        StationMaskActivity masks = Screens.next(picker, StationMaskActivity.class);
        RecyclerView list = masks.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1号线站厅客服中心",
                ((TextView) Screens.row(list, 0).findViewById(R.id.tv_toilet_name)).getText().toString());
    }
}
