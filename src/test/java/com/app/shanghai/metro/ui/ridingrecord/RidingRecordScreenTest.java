/*
 * Opens the riding record screen the way the Ride tab does and checks that its RecyclerView fills
 * with the signed-in user's four gate records, newest first, with the station and time in the top
 * row. It signs in through MessageTotalScreenTest.logIn after a server reset, finds the started
 * RidingRecordActivity with Screens.next and polls with Screens.waitFor. The @After idles the main
 * looper so pending work finishes before the user is logged out.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** The ride records the Ride tab opens list the signed-in user's gate records, newest first. */
@RunWith(RobolectricTestRunner.class)
public class RidingRecordScreenTest {

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theGateRecordsAreListedNewestFirst() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // "021" is passed exactly as the Ride tab's row passes it; Screens.next then builds the
        // activity that this call started.
        MetroNavigator.openRidingRecord(from, "021"); // what the Ride tab's record row does
        RidingRecordActivity screen = Screens.next(from, RidingRecordActivity.class);

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The adapter fills after setup, so the test polls for all four rows before reading the
        // first one.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 4);
        android.view.View newest = Screens.row(list, 0);
        assertEquals("南京东路", ((TextView) newest.findViewById(R.id.tvOrderTitle)).getText().toString().trim());
        assertEquals("2026-02-02 08:40:00", ((TextView) newest.findViewById(R.id.tvBusiDay)).getText().toString());
        // The row's tap target (it shows the record's number) holds the row.
        assertTrue(newest.findViewById(R.id.layContent).getHeight() > 0);
    }
}
