/*
 * Drives the arrival reminder screen end to end under Robolectric, against MetroServer with a
 * pinned clock. openArrivals resets the server, fixes TripOperations.clockMillis and starts the
 * screen from a blank activity through MetroNavigator, so every run sees the same trains. Data
 * arrives asynchronously, so each step polls with Screens.waitFor until the views are filled.
 * clickATrain then finds a drawn train on the line and clicks it, and the tests follow it into the
 * detail, all-stations and in-station screens, or into the reminder dialog. tearDown stops the
 * countdown timers and unpins the clock so neither carries into later tests.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import abc.remind.RemindModel;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.TrainRemindDialog;
import com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailAllStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.TimeCountChangeDirectionUtil;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Timestamp;

import standin.metroserver.MetroServer;
import standin.metroserver.TripOperations;

/**
 * The arrival reminder, opened as a station's direction row opens it, counts down to the
 * next trains and draws the trains running on the line beside their stations; a train clicked
 * shows its next station, all its stations up to the terminal it runs to, and the way through the
 * station it comes to; a reminder set on the train the pager shows names the end of its run.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalTrainsScreenTest {

    @After
    public void tearDown() {
        TimeCountUtil.cancel();
        TimeCountTrainUtil.cancel();
        TimeIntervalUtil.cancel();
        TimeCountChangeDirectionUtil.cancel();
        // clockMillis is static and shared by every test in the run, so a value left here would
        // fix the time for whichever test runs next.
        TripOperations.clockMillis = null;
    }

    @Test
    public void aRunningTrainIsDrawnBesideItsStationAndOpensItsDetail() {
        ArrivalRemindingActivity screen = openArrivals("1", "人民广场");

        View arrivals = screen.findViewById(R.id.arrivalView);
        // Polls until the direction label reads 汉中路 and the cv view is visible, so the line list
        // below has been filled before a train is looked for in it.
        Screens.waitFor(() -> "汉中路".equals(text(arrivals, R.id.tvDirection))
                && arrivals.findViewById(R.id.cv).getVisibility() == View.VISIBLE);
        RecyclerView stations = screen.findViewById(R.id.recyLine);
        IdWords.assertNone(screen.getWindow().getDecorView());
        // clickATrain returns false until it finds a drawn train, so waitFor keeps retrying while
        // rows are still loading; passing false accepts any train, selected or not.
        Screens.waitFor(() -> clickATrain(stations, false));

        TrainDetailNewActivity train = Screens.next(screen, TrainDetailNewActivity.class);
        // The clicked train's next station is expected to be 人民广场, the station the reminder was
        // opened for.
        Screens.waitFor(() -> "人民广场".equals(text(train.getWindow().getDecorView(), R.id.tvStName)));
        IdWords.assertNone(train.getWindow().getDecorView());
        train.findViewById(R.id.tvAll).performClick();
        TrainDetailAllStationActivity all = Screens.next(train, TrainDetailAllStationActivity.class);
        ViewGroup strip = all.findViewById(R.id.layTrainList);
        // The strip holds one cell per station (see TrainDetailViewTest), so with five cells the
        // index 4 below is the last station of the train's run.
        Screens.waitFor(() -> strip.getChildCount() == 5);
        // The train runs to the last station of its strip: the line's terminal is one of its stations.
        String runsTo = all.getString(R.string.train_runs_to, text(strip.getChildAt(4), R.id.tvStationName));
        Screens.waitFor(() -> runsTo.equals(text(all.getWindow().getDecorView(), R.id.tvTrainValue)));

        // The in-station icon lives on the detail screen, not the all-stations one, so the click
        // goes back to train.
        train.findViewById(R.id.ivIndoor).performClick();
        InStationNavigationActivity navigation = Screens.next(train, InStationNavigationActivity.class);
        // text returns null until tvElementName exists as a TextView, so this waits for the
        // element layout; the station name is then checked once.
        Screens.waitFor(() -> text(navigation.getWindow().getDecorView(), R.id.tvElementName) != null);
        assertEquals("人民广场", text(navigation.getWindow().getDecorView(), R.id.tvStationName));
    }

    @Test
    public void aReminderOnTheSelectedTrainNamesTheEndOfItsRun() {
        // The server answers in the order asked, so each refresh of the arrivals lands after the
        // pager has marked its train on the line, as it does on a steady connection.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The finally block resets RxJava's plugins so the trampoline scheduler set above never
        // leaks into other tests, even when an assertion fails.
        try {
            ArrivalRemindingActivity screen = openArrivals("2", "南京东路");
            RecyclerView stations = screen.findViewById(R.id.recyLine);
            // The train of the pager's page is the one marked on the line.
            Screens.waitFor(() -> clickATrain(stations, true));

            TrainDetailNewActivity train = Screens.next(screen, TrainDetailNewActivity.class);
            // tvSetRemind shows a TrainRemindDialog; it is picked out by type from all shown
            // dialogs because other dialogs may be open too.
            train.findViewById(R.id.tvSetRemind).performClick();
            TextView reaches = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof TrainRemindDialog)
                    .findFirst().get().findViewById(R.id.tvTrainRemind);
            // The label starts as train_remind with an empty name and changes once the end of the
            // run is known; the click must wait for that change.
            Screens.waitFor(() -> !train.getString(R.string.train_remind, "").equals(reaches.getText().toString()));
            // Clicking the label stores the reminder as a RemindModel under TRAIN_REMIND in shared
            // preferences, which the next line reads back.
            reaches.performClick();
            RemindModel saved = SharePreferenceUtils.getObject(TrainRemindDialog.TRAIN_REMIND, RemindModel.class);
            MetroNavigator.invokeCardService(train);
            // The train runs up the line to its terminal, the last station of its strip.
            assertEquals("静安寺", saved.getStationName());
            // Once saved, the same label switches to train_remind_set with the saved station's
            // name.
            assertEquals(train.getString(R.string.train_remind_set, saved.getStationName()), reaches.getText().toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Opens a station's arrival reminder (direction 2) as its direction row does, with the server's clock at 08:01:30. */
    private static ArrivalRemindingActivity openArrivals(String lineNo, String stName) {
        // Clears server state left by earlier tests before the clock is pinned and the screen
        // opened.
        MetroServer.reset();
        TripOperations.clockMillis = Timestamp.valueOf("2024-05-06 08:01:30").getTime();
        // A blank activity acts as the caller; MetroNavigator starts the reminder from it and
        // Screens.next returns the activity so started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", lineNo);
        bundle.putString("stName", stName);
        bundle.putInt("upOrDown", 2);
        MetroNavigator.openArrivalReminding(from, bundle);
        return Screens.next(from, ArrivalRemindingActivity.class);
    }

    /**
     * Scrolls down the line's rows, since only a few fit on the screen at once, to click a train
     * (when selected, the train of the arrival the pager shows).
     */
    private static boolean clickATrain(RecyclerView stations, boolean selected) {
        // Only attached rows are children of the RecyclerView, so the loop scrolls to each adapter
        // position and idles the main looper to lay out the rows now on screen before reading
        // them; off-screen rows are reached this way.
        for (int row = 0; row < stations.getAdapter().getItemCount(); row++) {
            stations.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < stations.getChildCount(); i++) {
                // Each row has two train icons, one on top and one on the right, and either may
                // hold a train.
                for (int id : new int[]{R.id.ivTrainTop, R.id.ivTrainRight}) {
                    View train = stations.getChildAt(i).findViewById(id);
                    // A train counts only when its icon is visible and has a drawable; when
                    // selected is true its tag, a TrainDetail, must also carry a detailModel,
                    // which marks the train of the pager's page.
                    if (train.getVisibility() == View.VISIBLE && ((ImageView) train).getDrawable() != null
                            && (!selected || ((TrainDetail) train.getTag()).detailModel != null)) {
                        train.performClick();
                        return true;
                    }
                }
            }
        }
        // False tells the polling caller that no train was drawn yet, so it tries again.
        return false;
    }

    /**
     * Returns null when the view is missing or is not a TextView, which is why callers put the
     * literal on the left of equals.
     */
    private static String text(View in, int id) {
        View view = in.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
