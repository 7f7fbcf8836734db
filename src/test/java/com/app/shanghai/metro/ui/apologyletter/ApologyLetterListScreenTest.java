package com.app.shanghai.metro.ui.apologyletter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** J71: the apology letter list of a signed-in user shows each letter with its day. */
@RunWith(RobolectricTestRunner.class)
public class ApologyLetterListScreenTest {

    @Test
    public void eachLetterShowsItsTitleAndDay() {
        MetroServer.reset();
        Screens.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openApologyLetterList(from);
        ApologyLetterListActivity screen = Screens.next(from, ApologyLetterListActivity.class);

        RecyclerView list = screen.findViewById(R.id.recyApoloyLetter);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);
        android.view.View row = Screens.row(list, 0);
        assertEquals("1号线延误致歉信", ((TextView) row.findViewById(R.id.tvLine)).getText().toString());
        assertEquals("02月03日", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
    }
}
