package com.app.shanghai.metro.ui.mine.collect;

import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.row;
import static com.app.shanghai.metro.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * From the Mine tab: the saved stations and routes of the signed-in user (saved on the
 * station and route screens, which need AMap's location and route search here), a station
 * deleted at the server, and a saved route opened with its legs.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {

    private static final String PREFIX = "com.bangdao.metro.travel.collection.";

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void savedStationsAndRoutesAreListedDeletedAndOpened() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        MetroServer.get().handle(PREFIX + "collectStation.post", "[{\"collectType\":\"01\",\"collectFlag\":\"03\","
                + "\"stationId\":\"人民广场\",\"lineType\":\"1,2\",\"lineId\":\"121.47,31.23\"}]");
        MetroServer.get().handle(PREFIX + "collectStation.post", "[{\"collectType\":\"01\",\"collectFlag\":\"03\","
                + "\"stationId\":\"南京东路\",\"lineType\":\"2\",\"lineId\":\"121.48,31.24\"}]");
        MetroServer.get().handle(PREFIX + "collectLine2.post", "[{\"collectName\":\"人民广场,南京东路\","
                + "\"collectDesc\":\"2号线\",\"isReminder\":\"0\",\"departureTime\":\"2026-03-02 08:30\",\"collectFlag\":\"01\","
                + "\"lineCollectDetail\":{\"transitInfo\":\"2号线\",\"duration\":\"300\",\"cost\":\"3\",\"walkingDistance\":\"500\",\"segmentList\":[]}}]");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvCollection).performClick();
        CollectionActivity screen = next(main, CollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3); // the home and company header, two stations
        View first = row(list, 1);
        assertEquals("人民广场", ((TextView) first.findViewById(R.id.tvStationName)).getText().toString());

        assertTrue(first.findViewById(R.id.tvDelete).getWidth() > 0); // behind the row, shown by a swipe
        first.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("南京东路", ((TextView) row(list, 1).findViewById(R.id.tvStationName)).getText().toString());
        assertFalse(MetroServer.get().handle(PREFIX + "getCollectionList.get", "[]").contains("人民广场\""));

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rbCollectLine).performClick();
        View route = row(list, 0);
        assertEquals("2号线", ((TextView) route.findViewById(R.id.tvLineName)).getText().toString());
        assertTrue(route.findViewById(R.id.contentLayout).getHeight() > 0);
        route.findViewById(R.id.contentLayout).performClick();
        CollectionLineDetailActivity detail = next(screen, CollectionLineDetailActivity.class);
        TextView walk = detail.findViewById(R.id.tvStepNum);
        waitFor(() -> walk.getText().length() > 0);
        assertEquals(detail.getString(R.string.recommend_route_walk_distance, 500.0), walk.getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.imgview)).getText().toString()); // a divider, not "I mg view"
        assertEquals("2026-03-02 08:30" + detail.getString(R.string.Setout),
                ((TextView) detail.findViewById(R.id.tvLastTime)).getText().toString());
    }

    @Test
    public void theStationTabShowsTheListRefreshedWhileTheRouteTabWasOpen() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        MetroServer.get().handle(PREFIX + "collectStation.post", "[{\"collectType\":\"01\",\"collectFlag\":\"03\","
                + "\"stationId\":\"人民广场\",\"lineType\":\"1,2\",\"lineId\":\"121.47,31.23\"}]");
        MetroServer.get().handle(PREFIX + "collectLine2.post", "[{\"collectName\":\"人民广场,南京东路\","
                + "\"collectDesc\":\"2号线\",\"isReminder\":\"0\",\"departureTime\":\"2026-03-02 08:30\",\"collectFlag\":\"01\","
                + "\"lineCollectDetail\":{\"transitInfo\":\"2号线\",\"duration\":\"300\",\"cost\":\"3\",\"walkingDistance\":\"500\",\"segmentList\":[]}}]");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openCollection(from);
        CollectionActivity screen = next(from, CollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // A station saved elsewhere meanwhile comes with the refresh after the route is deleted.
        MetroServer.get().handle(PREFIX + "collectStation.post", "[{\"collectType\":\"01\",\"collectFlag\":\"03\","
                + "\"stationId\":\"南京东路\",\"lineType\":\"2\",\"lineId\":\"121.48,31.24\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rbCollectLine).performClick();
        row(list, 0).findViewById(R.id.tvDelete).performClick();
        waitFor(() -> screen.findViewById(R.id.emptyCollectLayout).getVisibility() == View.VISIBLE);

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rbCollectStation).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("南京东路", ((TextView) row(list, 2).findViewById(R.id.tvStationName)).getText().toString());
    }

    @Test
    public void aHomeAddressTheServerRefusesIsNotReportedSaved() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openCollection(from);
        CollectionActivity screen = next(from, CollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The session has ended at the server by the time the address comes back from the search.
        MetroServer.get().handle("com.bangdao.metro.travel.user.logout.post", "[]");
        row(list, 0).findViewById(R.id.homeLayout).performClick();
        EventBus.getDefault().post(new AppEvents.PointSelectEvent(new SearchPointBean("人民广场", "121.47,31.23"), "0003", false));
        waitFor(() -> ShadowToast.showedToast("2002"));
        assertFalse(ShadowToast.showedToast(screen.getString(R.string.setSuccess)));
    }

    @Test
    public void aSavedRouteWithoutACostHidesTheCost() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        lineCollect route = new lineCollect();
        route.lineCollectId = "L1";
        route.collectName = "人民广场,南京东路";
        route.departureTime = "2026-03-02 08:30";
        MetroNavigator.openCollectionLineDetail(from, route);
        CollectionLineDetailActivity detail = next(from, CollectionLineDetailActivity.class);
        lineCollectDetailRes body = new lineCollectDetailRes();
        body.transitInfo = "2号线";
        body.duration = "300";
        body.walkingDistance = "500";
        detail.showCollectDetail(body);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_route_cost).getVisibility());
    }
}
