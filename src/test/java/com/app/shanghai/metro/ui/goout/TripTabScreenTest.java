package com.app.shanghai.metro.ui.goout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.RoutePlaningReq;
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

/**
 * J11 and J13: on the Trip tab the user picks the start and the end through the search screen (the
 * saved home and company places), and the search plans the route between them.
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

    /** Taps the Trip tab's field, then the search screen's saved place once it has loaded. */
    private static void pick(MainActivity main, int field, int place, int placeText) {
        main.findViewById(field).performClick();
        SearchStationActivity search = Screens.next(main, SearchStationActivity.class);
        Screens.waitFor(() -> ((TextView) search.findViewById(placeText)).getText().length() > 0);
        search.findViewById(place).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
