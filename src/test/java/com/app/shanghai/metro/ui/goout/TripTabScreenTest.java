package com.app.shanghai.metro.ui.goout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;
import standin.metroserver.TripOperations;

/**
 * On the Trip tab the user picks the start and the end through the search screen (the
 * saved home and company places), and the search plans the route between them; in a train, the
 * beacons the phone hears tell which train and carriage the rider is in.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTabScreenTest {

    private static final String COLLECT = "com.bangdao.metro.travel.collection.collectStation.post";

    @After
    public void logOut() {
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void thePickedStartAndEndArePlannedAsARoute() {
        MetroServer.reset();
        Screens.logIn();
        MetroServer.get().handle(COLLECT, "[{\"collectType\":\"01\",\"collectFlag\":\"01\",\"stationId\":\"人民广场\","
                + "\"lineId\":\"121.4751,31.2328\"}]");
        MetroServer.get().handle(COLLECT, "[{\"collectType\":\"01\",\"collectFlag\":\"02\",\"stationId\":\"南京东路\","
                + "\"lineId\":\"121.4846,31.2382\"}]");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lay2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();

        pick(main, R.id.tvStartPos, R.id.homeLayout, R.id.tvHomeAddr);
        pick(main, R.id.tvEndPos, R.id.companyLayout, R.id.tvCompanyAddr);
        assertEquals("人民广场", ((TextView) main.findViewById(R.id.tvStartPos)).getText().toString());
        assertEquals("南京东路", ((TextView) main.findViewById(R.id.tvEndPos)).getText().toString());

        main.findViewById(R.id.tvSearch).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendRouteAct.class.getName(), route.getComponent().getClassName());
        RoutePlaningReq req = route.getParcelableExtra("PARCELABLE");
        assertEquals("121.4751,31.2328", req.origin);
        assertEquals("121.4846,31.2382", req.destination);
    }

    @Test
    public void theBeaconsInTheTrainShowWhereTheRiderIs() {
        MetroServer.reset();
        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 08:01:30").getTime();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            shadowOf(bluetooth).setEnabled(true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.lay2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(main).clearNextStartedActivities();

            main.findViewById(R.id.tvNearRecommend).performClick();
            Screens.waitFor(() -> !shadowOf(bluetooth).getLeScanCallbacks().isEmpty());
            // The line 2 train that left at 08:00 (major 21, minor 480 and carriage 1) is heard.
            for (BluetoothAdapter.LeScanCallback scan : shadowOf(bluetooth).getLeScanCallbacks()) {
                scan.onLeScan(bluetooth.getRemoteDevice("00:11:22:33:44:55"), -60, iBeacon(21, 4801));
            }
            Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent train = shadowOf(main).getNextStartedActivity();
            assertEquals(TrainDetailNewActivity.class.getName(), train.getComponent().getClassName());
            Bundle bundle = train.getBundleExtra("PARCELABLE");
            assertEquals("0210800", ((TrainDetail) bundle.getSerializable("trainDetail")).trainGroupId);
            assertEquals("1", bundle.getString("trainCarriageId"));
        } finally {
            TripOperations.clockMillis = null;
        }
    }

    @Test
    public void aRecreatedViewOfTheOlderTripTabListsItsStations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TripFragment trip = new TripFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.containerLayout, trip).commitNow();
        main.getSupportFragmentManager().beginTransaction().detach(trip).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(trip).commitNow();

        RecyclerView list = trip.getView().findViewById(R.id.recyclerView);
        assertNotNull(list.getAdapter());
    }

    /** An iBeacon advertisement of the metro's UUID with the given major and minor. */
    private static byte[] iBeacon(int major, int minor) {
        return new byte[]{
                0x02, 0x01, 0x06,
                0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
                (byte) 0xFD, (byte) 0xA5, 0x06, (byte) 0x93, (byte) 0xA4, (byte) 0xE2, 0x4F, (byte) 0xB1,
                (byte) 0xAF, (byte) 0xCF, (byte) 0xC6, (byte) 0xEB, 0x07, 0x64, 0x78, 0x25,
                (byte) (major >> 8), (byte) major, (byte) (minor >> 8), (byte) minor, (byte) 0xC5,
                0x00, 0x00};
    }

    /** Taps the Trip tab's field, then the search screen's saved place once it has loaded. */
    private static void pick(MainActivity main, int field, int place, int placeText) {
        main.findViewById(field).performClick();
        SearchStationActivity search = Screens.next(main, SearchStationActivity.class);
        Screens.waitFor(() -> ((TextView) search.findViewById(placeText)).getText().length() > 0);
        search.findViewById(place).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
