/*
 * Drives the route detail screen under Robolectric from a one-leg transit answer built with the
 * map SDK's route types. RoutePlanConverter turns that answer into the route list, which goes into
 * a Bundle with the endpoints and times and is opened through MetroNavigator. The first test reads
 * the start row and the leg row, collects the route as a signed-in user, then asks MetroServer's
 * collection list whether it holds the route. The second test checks that the reminder dialog's
 * hour wheel is bounded by the departure time. Each test resets the server and logs in first, and
 * the @After step logs out.
 */
package com.app.shanghai.metro.ui.recommendroute;

import static com.app.shanghai.metro.ui.recommendroute.RoutePlanConverterTest.line;
import static com.app.shanghai.metro.ui.recommendroute.RoutePlanConverterTest.path;
import static com.app.shanghai.metro.ui.recommendroute.RoutePlanConverterTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * A planned route: the transit answer of the map SDK, turned into the route list as the route
 * screens do, is shown leg by leg on the route detail, and the signed-in user's collecting keeps the
 * route at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailScreenTest {

    /**
     * Runs after each test, pass or fail, so a later test starts signed out.
     */
    @After
    public void logOut() {
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void thePlannedRouteIsShownAndCollected() {
        // Server state is reset before logging in, so the collection list read at the end reflects
        // this test rather than an earlier one.
        MetroServer.reset();
        Screens.logIn();
        RecommendRouteDetailAct detail = openDetail("2030-05-06 09:00");

        // Row 0 holds the start position and row 1 the single leg, with its boarding and alighting
        // stations.
        assertTrue(text(Screens.row(detail.mRecyclerView, 0), R.id.tv_start_posi).contains("人民广场"));
        View legRow = Screens.row(detail.mRecyclerView, 1);
        assertEquals("人民广场", text(legRow, R.id.tv_start_station_name));
        assertEquals("南京东路", text(legRow, R.id.tv_end_station_name));
        IdWords.assertNone(detail.getWindow().getDecorView());
        detail.findViewById(R.id.tvCollectRoute).performClick();
        // Collecting answers asynchronously, so the test waits for any toast before comparing its
        // text.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.successful_route_collection), ShadowToast.getTextOfLatestToast());
        // Queries the server directly, using the method name and argument shape the app sends: an
        // array holding one empty object.
        String collected = MetroServer.get().handle("com.bangdao.metro.travel.collection.getCollectionList.get", "[{}]");
        // The route is stored under its start and end names joined by " , ", and the whole list is
        // printed if the check fails.
        assertTrue(collected, collected.contains("人民广场 , 南京东路"));
        // Drains main-looper work left over from collecting, so that it does not run into the next
        // test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theReminderPickerReachesOnlyToTheDeparture() {
        MetroServer.reset();
        Screens.logIn();
        // Three and a half hours ahead: (3*60+30) = 210 minutes, times 60*1000 gives 12,600,000
        // ms. The long literal keeps the product in long arithmetic.
        long inThreeAndAHalfHours = System.currentTimeMillis() + (3 * 60 + 30) * 60 * 1000L;
        RecommendRouteDetailAct detail = openDetail(DateUtils.formatMillis(inThreeAndAHalfHours, "yyyy-MM-dd HH:mm"));

        detail.findViewById(R.id.tvSetWarn).performClick();
        MyWheelView hours = ShadowDialog.getLatestDialog().findViewById(R.id.wheelHour);
        // For a departure 3.5 hours away the hour wheel offers 4 entries, so its range follows the
        // departure rather than a fixed span.
        assertEquals(4, hours.getViewAdapter().getItemsCount());
    }

    /** Opens the detail of a one-leg line 2 route from People's Square, departing at the given time. */
    private static RecommendRouteDetailAct openDetail(String setStartTime) {
        // LatLonPoint takes latitude then longitude, while the StartPoint and EndPoint strings
        // below give longitude first.
        LatLonPoint square = new LatLonPoint(31.2328, 121.4751);
        LatLonPoint nanjingRoad = new LatLonPoint(31.2382, 121.4846);
        RouteBusLineItem leg = line("地铁2号线(徐泾东--浦东国际机场)", "地铁线路", "人民广场", "南京东路", 0);
        // Gives both stations and the leg's polyline the same coordinates as the route's start and
        // target.
        leg.getDepartureBusStation().setLatLonPoint(square);
        leg.getArrivalBusStation().setLatLonPoint(nanjingRoad);
        leg.setPolyline(Arrays.asList(square, nanjingRoad));
        BusRouteResult answer = new BusRouteResult();
        // The paths go into a mutable ArrayList rather than the fixed-size list that Arrays.asList
        // returns.
        answer.setPaths(new ArrayList<>(Arrays.asList(path(600, 300, step(leg)))));
        answer.setStartPos(square);
        answer.setTargetPos(nanjingRoad);
        // The same object is passed to the converter and then put into the bundle, so whatever the
        // converter stores in it reaches the screen.
        BusRouteResult kept = new BusRouteResult();
        RoutePlaningRes routes = RoutePlanConverter.buildRouteResult(answer, kept, "");
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putString("StartPos", "人民广场");
        bundle.putString("StartPoint", "121.4751,31.2328");
        bundle.putString("EndPoint", "121.4846,31.2382");
        bundle.putString("EndPos", "南京东路");
        bundle.putString("setStartTime", setStartTime);
        bundle.putString("StartTime", "05-06 09:00");
        bundle.putParcelable("RoutePlaningRes", routes);
        bundle.putParcelable("BusRouteResult", kept);
        // A bare activity serves only as the caller for the navigator, and Screens.next returns
        // the detail activity it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openRecommendRouteDetail(from, bundle);
        return Screens.next(from, RecommendRouteDetailAct.class);
    }

    /**
     * The cast is unchecked, so the id must name a TextView inside the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
