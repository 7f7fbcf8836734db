/*
 * Opens InSuccessActivity through MetroNavigator.openInSuccess with a bundle holding a station
 * name and id. It then checks that the name is shown and that the first ViewPager page lists train
 * rows, the first of which is for a line whose text starts with "1". Finally it checks that no
 * text on the screen is made from an id.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** After entering at a station, the entry success page shows its lines' next trains. */
@RunWith(RobolectricTestRunner.class)
public class InSuccessScreenTest {

    @Test
    public void theEntrySuccessPageShowsTheNextTrainsOfTheStation() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // As the ride tab opens it once the gate reports the entry.
        Bundle bundle = new Bundle();
        bundle.putString("stName", "人民广场");
        bundle.putString("stationId", "0123");
        MetroNavigator.openInSuccess(from, bundle);
        // Screens.next builds the started screen from the intent recorded on from.
        InSuccessActivity screen = Screens.next(from, InSuccessActivity.class);

        assertTrue(((TextView) screen.findViewById(R.id.tvInStationName)).getText().toString().contains("人民广场"));
        ViewPager pages = screen.findViewById(R.id.viewPager);
        // The pager's adapter and pages are created asynchronously, so both are awaited before
        // page 0 is read, and its train rows are then awaited separately.
        Screens.waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        ViewGroup trains = pages.getChildAt(0).findViewById(R.id.layArriveTime);
        Screens.waitFor(() -> trains.getChildCount() > 0);
        TextView line = trains.getChildAt(0).findViewById(R.id.tvLine);
        // The line text doubles as the failure message.
        assertTrue(line.getText().toString(), line.getText().toString().startsWith("1"));
        IdWords.assertNone(screen.getWindow().getDecorView());
    }
}
