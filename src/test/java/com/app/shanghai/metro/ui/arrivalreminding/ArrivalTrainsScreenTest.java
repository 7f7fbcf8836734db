package com.app.shanghai.metro.ui.arrivalreminding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Timestamp;

import standin.metroserver.MetroServer;
import standin.metroserver.TripOperations;

/** J28: the arrival reminder draws the trains running on the line beside their stations. */
@RunWith(RobolectricTestRunner.class)
public class ArrivalTrainsScreenTest {

    @After
    public void tearDown() {
        TripOperations.clockMillis = null;
    }

    @Test
    public void aRunningTrainIsDrawnBesideItsStation() {
        MetroServer.reset();
        TripOperations.clockMillis = Timestamp.valueOf("2024-05-06 08:01:30").getTime();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", "01");
        bundle.putString("stName", "人民广场");
        bundle.putInt("upOrDown", 1);
        MetroNavigator.openArrivalReminding(from, bundle);
        ArrivalRemindingActivity screen = Robolectric.buildActivity(ArrivalRemindingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        RecyclerView stations = screen.findViewById(R.id.recyLine);
        MessageTotalScreenTest.waitFor(() -> showsATrain(stations));
    }

    /** Scrolls down the line's rows, since only a few fit on the screen at once. */
    private static boolean showsATrain(RecyclerView stations) {
        for (int row = 0; row < stations.getAdapter().getItemCount(); row++) {
            stations.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            if (trainOnScreen(stations)) {
                return true;
            }
        }
        return false;
    }

    private static boolean trainOnScreen(RecyclerView stations) {
        for (int i = 0; i < stations.getChildCount(); i++) {
            for (int id : new int[]{R.id.ivTrainTop, R.id.ivTrainRight}) {
                View train = stations.getChildAt(i).findViewById(id);
                if (train.getVisibility() == View.VISIBLE && ((ImageView) train).getDrawable() != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
