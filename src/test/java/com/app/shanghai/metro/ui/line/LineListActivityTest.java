/*
 * Checks the line screens through MetroNavigator's entry points. MetroNavigator only starts
 * intents, so each test takes the next started intent from the launching activity and builds that
 * screen with Robolectric. textsOnceShown waits for a list's adapter, lays the list out at a fixed
 * size so its rows exist as views, and gathers the visible texts that collectTexts finds. The
 * first test follows a click from the line list into a line's stations. The second opens one
 * line's operation info and reads its notices and state.
 */
package com.app.shanghai.metro.ui.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.linedetails.LineDetailsActivity;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * openLineList shows the server's lines; a click on a line opens its details, which list the
 * line's stations; a line's operation info shows the notices in force on it.
 */
@RunWith(RobolectricTestRunner.class)
public class LineListActivityTest {

    @Test
    public void theLineListOpensTheDetailsOfTheClickedLine() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLineList(from);
        // openLineList only starts an intent, which is then checked and built by hand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LineListActivity.class.getName(), intent.getComponent().getClassName());

        LineListActivity screen = Robolectric.buildActivity(LineListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> texts = textsOnceShown(list, 3);
        // Texts come in view-tree order, so this also checks the server's line order.
        assertEquals("[Line 1, Line 2, Line 8]", texts.toString());

        list.getChildAt(2).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(LineDetailsActivity.class.getName(), details.getComponent().getClassName());
        LineDetailsActivity line8 = Robolectric.buildActivity(LineDetailsActivity.class, details).setup().get();
        texts = textsOnceShown(line8.findViewById(R.id.recyclerView), 1);
        // Order is not checked, only presence; the message prints everything found when one is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Qufu Road", "People's Square", "Dashijie")));
    }

    @Test
    public void aLinesOperationInfoShowsTheNoticesInForce() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // As the arrival reminder's title action opens it.
        MetroNavigator.openRunningDetailsById(from, "2");
        RunningDetailsActivity screen = Screens.next(from, RunningDetailsActivity.class);
        List<String> texts = textsOnceShown(screen.findViewById(R.id.recyclerView), 1);
        // The first text in the notices list names the affected station.
        assertTrue(texts.toString(), texts.get(0).contains("南京东路"));
        // The state label shows the run_adjusted string while a notice is in force.
        assertEquals(screen.getString(R.string.run_adjusted),
                ((TextView) screen.findViewById(R.id.tvLineState)).getText().toString());
    }

    /** Waits for the list to hold at least {@code items} rows, lays it out and returns the texts it shows. */
    private static List<String> textsOnceShown(RecyclerView list, int items) {
        // The loop stops after 10 seconds even if too few items arrived; the caller's assertions
        // then fail instead.
        long deadline = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < items && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // RecyclerView creates row views only during layout, so without this fixed 1080 by 4000
        // pass the list would have no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        return texts;
    }

    /**
     * Walks the tree depth first and keeps visible TextViews with non-empty text; only each view's
     * own visibility is checked, so a visible TextView inside a hidden parent is still collected.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
