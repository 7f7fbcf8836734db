/*
 * Checks the station details screen for People's Square against MetroServer's data. The @Before
 * step resets the server, fixes TripOperations.clockMillis, opens the screen through
 * MetroNavigator, and waits until the first direction row reaches its final state. The tests then
 * read the direction rows, the day's info list, the title bar and the first and last train times.
 * They also follow the buttons to the running times, toilets and level diagram screens. The @After
 * step cancels the countdown, clears the fixed clock and destroys the activity, so that nothing
 * from one test lands in the next.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.bustime.BusTimeActivity;
import com.app.shanghai.metro.ui.h5page.HtmlAct;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct;
import com.app.shanghai.metro.ui.toilet.ToiletInfoActivity;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.sql.Timestamp;
import java.time.LocalTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;
import standin.metroserver.TripOperations;

/**
 * Station details: the screen opened for a station shows a row per direction of its first
 * line, with the next train, the crowding of its carriages and the first and last trains, and the
 * info of the day, which opens when clicked. From there the running times of each line and
 * the toilets and level diagrams of the line shown. (Collecting and the discounts need the
 * station's position from AMap's POI search, which can't be reached here.)
 */
@RunWith(RobolectricTestRunner.class)
public class StationDetailsScreenTest {

    /**
     * Kept so that tearDown can drive the activity through pause, stop and destroy.
     */
    private ActivityController<StationDetailsActivity> controller;
    private StationDetailsActivity screen;

    @Before
    public void openTheStation() {
        MetroServer.reset();
        // Gives the server's trip operations a fixed time, which tearDown clears again.
        TripOperations.clockMillis = Timestamp.valueOf("2024-05-06 08:01:30").getTime();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openStationDetailsByName(from, "人民广场");
        // The navigator only starts an intent, which is read back here and used to build the real
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(StationDetailsActivity.class, intent).setup();
        screen = controller.get();
        LinearLayout directions = screen.findViewById(R.id.llDirectionsInfo);
        // The phone's clock decides: within line 1's hours (05:30 to 22:30) the next train counts
        // down, outside them the slot says that service has ended.
        LocalTime now = LocalTime.now();
        // Both bounds are inclusive, so exactly 05:30 and exactly 22:30 both count as running.
        boolean running = !now.isBefore(LocalTime.of(5, 30)) && !now.isAfter(LocalTime.of(22, 30));
        // Waits for whichever final state the current time calls for: a visible countdown, or the
        // end text in the arrival slot.
        Screens.waitFor(() -> directions.getChildCount() > 0 && (running
                ? directions.getChildAt(0).findViewById(R.id.cvTime).getVisibility() == View.VISIBLE
                : screen.getString(R.string.end).contentEquals(
                        ((TextView) directions.getChildAt(0).findViewById(R.id.tvArrived)).getText())));
    }

    @After
    public void tearDown() {
        // Stops the countdown timer so that it does not keep firing after the test.
        TimeCountUtil.cancel();
        TripOperations.clockMillis = null;
        // Closed, so that a request still running lays out no view of it while the next test starts.
        controller.pause().stop().destroy();
    }

    @Test
    public void theDirectionsShowTheNextTrainsAndTheInfoOpens() {
        LinearLayout directions = screen.findViewById(R.id.llDirectionsInfo);
        // Two rows, one for each direction of the station's first line.
        assertEquals(2, directions.getChildCount());
        View first = directions.getChildAt(0);
        assertEquals("新闸路", ((TextView) first.findViewById(R.id.tvNextStName)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.layCarriage).getVisibility());
        View last = directions.getChildAt(1);
        // The bottom line of the last row is hidden.
        assertEquals(View.GONE, last.findViewById(R.id.tvBottomLine).getVisibility());
        // The first and last train block of the last row holds one entry.
        assertEquals(1, ((LinearLayout) last.findViewById(R.id.layFirst)).getChildCount());
        IdWords.assertNone(screen.getWindow().getDecorView());

        RecyclerView info = screen.findViewById(R.id.recyInfo);
        // The info list fills asynchronously, and clicking its first row starts an HtmlAct.
        Screens.waitFor(() -> info.getAdapter().getItemCount() > 0);
        Screens.row(info, 0).performClick();
        // Peeking waits without consuming the intent, and the later get takes it for the class
        // check.
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HtmlAct.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        assertEquals("人民广场", ((TextView) screen.findViewById(R.id.tvCenterTitle)).getText().toString());
        TextView collect = screen.findViewById(R.id.tvRightTitle);
        // The collect button has a left drawable and a click listener, although collecting itself
        // is not exercised here.
        assertNotNull(collect.getCompoundDrawables()[0]);
        assertTrue(collect.hasOnClickListeners());
        // The left title button closes the screen.
        screen.findViewById(R.id.tvLeftTitle).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLastTrainBeforeMidnightHasNoNextDayMark() {
        // findViewById returns the first match in the tree, which is the block of the first
        // direction row.
        LinearLayout times = screen.findViewById(R.id.llDirectionsInfo).findViewById(R.id.layFirst);
        View line1 = times.getChildAt(0);
        assertEquals("05:30", ((TextView) line1.findViewById(R.id.tvStartTime)).getText().toString());
        // A last train at 22:30 shows as plain time, with no next-day mark.
        assertEquals("22:30", ((TextView) line1.findViewById(R.id.tvEndTime)).getText().toString());
    }

    @Test
    public void theRunningTimesListEachLineOfTheStation() {
        screen.findViewById(R.id.tvRunningTime).performClick();
        RecyclerView lines = Screens.next(screen, BusTimeActivity.class).findViewById(R.id.recyclerView);
        // The three lines of the station, and the footer.
        assertEquals(4, lines.getAdapter().getItemCount());
        View line1 = Screens.row(lines, 0);
        assertEquals("1号线", ((TextView) line1.findViewById(R.id.tvLineName)).getText().toString());
        View towards = ((LinearLayout) line1.findViewById(R.id.llBusTime)).getChildAt(0);
        assertEquals("汉中路", ((TextView) towards.findViewById(R.id.tvLastName)).getText().toString());
        assertEquals("05:30", ((TextView) towards.findViewById(R.id.tvFirstTime)).getText().toString());
        assertEquals("22:30", ((TextView) towards.findViewById(R.id.tvLastTime)).getText().toString());
        IdWords.assertNone(line1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowOfALineWithoutTimesShowsNoTimes() {
        screen.findViewById(R.id.tvRunningTime).performClick();
        RecyclerView lines = Screens.next(screen, BusTimeActivity.class).findViewById(R.id.recyclerView);
        View row = Screens.row(lines, 0);
        BaseQuickAdapter<StationModel, BaseViewHolder> adapter = (BaseQuickAdapter<StationModel, BaseViewHolder>) lines.getAdapter();
        // Clears the second line's times so that binding it meets the no-times case.
        adapter.getData().get(1).stationFirstLastDetailModelList = null;
        // The row of line 1 is bound again to the second line.
        adapter.onBindViewHolder((BaseViewHolder) lines.getChildViewHolder(row), 1);
        assertEquals(0, ((LinearLayout) row.findViewById(R.id.llBusTime)).getChildCount());
    }

    @Test
    public void theToiletsAndLevelDiagramsOfTheLineShownAreListed() {
        screen.findViewById(R.id.tvToilet).performClick();
        RecyclerView toilets = Screens.next(screen, ToiletInfoActivity.class).findViewById(R.id.recyclerView);
        Screens.waitFor(() -> toilets.getAdapter().getItemCount() > 0);
        // Exactly one toilet is listed for the line shown.
        assertEquals(1, toilets.getAdapter().getItemCount());
        assertEquals("1号线站厅南侧",
                ((TextView) Screens.row(toilets, 0).findViewById(R.id.tv_toilet_name)).getText().toString());
        IdWords.assertNone(Screens.row(toilets, 0));

        screen.findViewById(R.id.tvStationLayer).performClick();
        RecyclerView diagrams = Screens.next(screen, StationLevelDiagramAct.class).findViewById(R.id.recyclerView);
        Screens.waitFor(() -> diagrams.getAdapter().getItemCount() > 0);
        assertEquals(1, diagrams.getAdapter().getItemCount());
        // The index reads as position over total, so a single diagram shows 1/1.
        assertEquals("1/1", ((TextView) Screens.row(diagrams, 0).findViewById(R.id.tvIndex)).getText().toString());
    }
}
