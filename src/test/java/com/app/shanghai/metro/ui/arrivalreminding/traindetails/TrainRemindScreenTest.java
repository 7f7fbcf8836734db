package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import abc.remind.RemindModel;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.TrainRemindDialog;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;
import standin.metroserver.TripOperations;

/**
 * On the train detail screen: the reminder dialog sets a reminder that fires when the train gets
 * there, and its alighting-station choice opens the picker for the screen, which offers only the
 * stations the train has still to reach.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRemindScreenTest {

    private TrainDetailNewActivity screen;

    @Before
    public void setUp() {
        MetroServer.reset();
        // The 07:58 down train of line 1 is between its last two stations, coming to 陕西南路.
        TripOperations.clockMillis = Timestamp.valueOf("2024-05-06 08:04:40").getTime();
        // As a train found by Bluetooth, or one the arrival screen had not selected, it comes with
        // no arrival: the end of its run is the end of the screen's strip.
        TrainDetail train = new TrainDetail();
        train.trainGroupId = "0110758";
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainDetail", train);
        bundle.putString("lineNo", "01");
        bundle.putInt("upOrDown", 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openTrainDetailNew(from, bundle);
        screen = Robolectric.buildActivity(TrainDetailNewActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        screen.findViewById(R.id.tvSetRemind).performClick();
        // Lets ButterKnife's click guard open again for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        MetroNavigator.invokeCardService(screen);
        MetroNavigator.invokeAppService(screen);
        TimeCountUtil.cancel();
        TripOperations.clockMillis = null;
    }

    @Test
    public void aTrainReminderFiresAsTheTrainComesToTheEndOfItsRun() {
        // Once the screen has the train's stations, the dialog offers the end of its run.
        String reaches = screen.getString(R.string.train_remind, "陕西南路");
        MessageTotalScreenTest.waitFor(() -> {
            screen.findViewById(R.id.tvSetRemind).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return reaches.equals(((TextView) remindDialog().findViewById(R.id.tvTrainRemind)).getText().toString());
        });
        remindDialog().findViewById(R.id.tvTrainRemind).performClick();
        String arrival = screen.getString(R.string.arriveTips, "陕西南路");
        MessageTotalScreenTest.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> texts(dialog.getWindow().getDecorView()).contains(arrival)));
    }

    @Test
    public void theAlightingPickerOffersOnlyTheStationsAhead() {
        // Once the screen knows the station the train comes to, the dialog offers another one.
        MessageTotalScreenTest.waitFor(() -> "陕西南路".equals(((TextView) screen.findViewById(R.id.tvStName)).getText().toString()));
        screen.findViewById(R.id.tvSetRemind).performClick();
        View change = remindDialog().findViewById(R.id.tvChangeStation);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectDownStationActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1000, picker.requestCode);

        SelectDownStationActivity choice = Robolectric.buildActivity(SelectDownStationActivity.class, picker.intent)
                .setup().get();
        RecyclerView stations = choice.findViewById(R.id.recyStation);
        MessageTotalScreenTest.waitFor(() -> stations.getAdapter().getItemCount() == 5);
        // The train has passed 汉中路: its row is greyed out and a tap on it is ignored.
        Screens.row(stations, 0).performClick();
        assertFalse(choice.isFinishing());
        Screens.row(stations, 4).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertEquals("陕西南路", ((Station) shadowOf(choice).getResultIntent().getSerializableExtra("station")).stName);
    }

    @Test
    public void aStationReminderOutlastsAPauseOfTheScreen() {
        MessageTotalScreenTest.waitFor(() -> "陕西南路".equals(((TextView) screen.findViewById(R.id.tvStName)).getText().toString()));
        screen.findViewById(R.id.tvSetRemind).performClick();
        remindDialog().findViewById(R.id.tvStationRemind).performClick();
        // The user opens in-station navigation or the alighting picker: the screen pauses.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        assertNotNull(SharePreferenceUtils.getObject("stationRemind", RemindModel.class));
    }

    private static Dialog remindDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof TrainRemindDialog)
                .findFirst().get();
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
