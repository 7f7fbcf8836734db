/*
 * Walks the reminder flow through real screens: MetroServer holds one stored reminder, the Trip
 * tab opens TripRemindActivity, a row opens TripRemindDetailActivity, and cancelling there through
 * the confirm dialog must finish the detail and empty the list. The second test opens the detail
 * with an id alone and checks the time picker stays shut before any detail has loaded.
 */
package com.app.shanghai.metro.ui.goout.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.ReminderTimePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * Trip reminders: the Trip tab's reminder button lists the signed-in user's coming reminders,
 * a reminder opens with its route, and cancelling it there empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TripRemindScreenTest {

    @After
    public void logOut() {
        // The first test signs in through Screens.logIn; logging out keeps the session from
        // reaching later tests.
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void aReminderIsListedOpenedAndCancelled() {
        MetroServer.reset();
        Screens.logIn();
        // isReminder 1 and collectFlag 02 mark a reminder, and the departure lies far ahead so it
        // counts as coming whatever the clock; collectName is what tvLineName must show.
        MetroServer.get().handle("com.bangdao.metro.travel.collection.collectLine2.post",
                "[{\"collectName\":\"人民广场 → 南京东路\",\"collectDesc\":\"2号线\",\"isReminder\":\"1\","
                        + "\"reminderTime\":\"30\",\"departureTime\":\"2099-05-06 09:00\",\"collectFlag\":\"02\","
                        + "\"lineCollectDetail\":{\"transitInfo\":\"2号线\",\"duration\":\"300\",\"segmentList\":"
                        + "[{\"buslineList\":[{\"lineNo\":\"2\",\"departureStop\":\"人民广场\",\"arrivalStop\":\"南京东路\"}]}]}}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lay2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops what the tab started on opening, so the reminder screen is the next one started.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ivTravelRemind).performClick();
        TripRemindActivity reminders = Screens.next(main, TripRemindActivity.class);
        RecyclerView list = reminders.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);

        Screens.row(list, 0).performClick();
        TripRemindDetailActivity detail = Screens.next(reminders, TripRemindDetailActivity.class);
        TextView route = detail.findViewById(R.id.tvLineName);
        Screens.waitFor(() -> route.getText().length() > 0);
        assertEquals("人民广场 → 南京东路", route.getText().toString());

        // Lets the detail's pending work run before cancel is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tvCancelRemind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel only opens a dialog; tvSure in it confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // Both are awaited together: the detail finishing and the list behind it refreshing to
        // zero rows.
        Screens.waitFor(() -> detail.isFinishing() && list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, reminders.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void changingTheTimeBeforeTheDetailHasComeDoesNothing() {
        MetroServer.reset();
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), TripRemindDetailActivity.class);
        // Only a bare id string goes in the PARCELABLE extra, so the screen opens with no route
        // detail in hand.
        byId.putExtra("PARCELABLE", "L7");
        TripRemindDetailActivity detail = Robolectric.buildActivity(TripRemindDetailActivity.class, byId).setup().get();
        detail.findViewById(R.id.tvChangeRemindTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReminderTimePickerDialog);
    }
}
