/*
 * Opens the exit success screen for a signed-in user with a station name and id in the bundle, and
 * waits for its two awards. Once the screen's travelScoreTags field is set, it taps the first
 * award. In the rating dialog that opens, it gives four stars, checks the first of the three tags
 * and submits. The test passes when the thanks toast appears.
 */
package com.app.shanghai.metro.ui.ticket.outsuccess;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.metroserver.MetroServer;

/** The exit success page offers its awards, and its rating award sends a trip rating. */
@RunWith(RobolectricTestRunner.class)
public class OutSuccessScreenTest {

    @Test
    public void theRatingAwardSendsTheTripsScoreWithItsTags() {
        MetroServer.reset();
        Screens.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("stName", "人民广场");
        bundle.putString("stationId", "0123");
        MetroNavigator.openOutSuccess(from, bundle);
        OutSuccessActivity screen = Screens.next(from, OutSuccessActivity.class);

        RecyclerView awards = screen.findViewById(R.id.recyAward);
        // The awards arrive by request, so the test waits for both rows before using them.
        Screens.waitFor(() -> awards.getAdapter().getItemCount() == 2);
        IdWords.assertNone(screen.getWindow().getDecorView());
        // the tags come by a call of their own; the user taps the award once they are there
        Screens.waitFor(() -> ReflectionHelpers.getField(screen, "travelScoreTags") != null);
        Screens.row(awards, 0).performClick();

        // The award tap opens the rating dialog, which is taken as the latest dialog shown.
        Dialog rating = ShadowDialog.getLatestDialog();
        LinearLayout tags = rating.findViewById(R.id.layTags);
        assertEquals(3, tags.getChildCount());
        ((RatingBar) rating.findViewById(R.id.rbScore)).setRating(4);
        ((CheckBox) tags.getChildAt(0)).setChecked(true);
        rating.findViewById(R.id.tvSubmit).performClick();
        Screens.waitFor(() -> "感谢您的评价".equals(ShadowToast.getTextOfLatestToast()));
    }
}
