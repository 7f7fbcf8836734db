/*
 * Opens SearchStationActivity from the intent built by MetroNavigator.openSearchStation, then
 * drives its lifecycle step by step so that a layout listener is in place before the first layout.
 * The listener counts global layout passes and fails past twenty, catching a screen that keeps
 * laying itself out. After idling, the test checks that the shortcuts are shown with height, that
 * IdWords finds nothing in the view tree, and that the voice button starts SearchVoiceActivity.
 */
package com.app.shanghai.metro.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.metroserver.MetroServer;

/**
 * Search for a place: the search screen opened from the Trip tab settles after its first
 * layout passes (its keyboard listener sets the voice button's params on each pass), shows the
 * home and company shortcuts, and its voice entry opens voice search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchStationScreenTest {

    @Test
    public void theScreenSettlesAndShowsItsShortcuts() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSearchStation(from, "0001");
        // The started intent is captured rather than launched, so the activity can be built from
        // it with its extras intact.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<SearchStationActivity> controller =
                Robolectric.buildActivity(SearchStationActivity.class, intent).create();
        // A one-element array lets the lambda increment the count, since captured locals must be
        // effectively final.
        int[] passes = {0};
        controller.get().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (++passes[0] > 20) {
                throw new AssertionError("the search screen keeps laying out");
            }
        });
        // Only create has run so far. Start through visible run now, with the listener already
        // counting every pass.
        SearchStationActivity screen = controller.start().postCreate(null).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A layout still requested after idling would mean the passes never settle.
        assertFalse(screen.getWindow().getDecorView().isLayoutRequested());

        for (int id : new int[]{R.id.homeLayout, R.id.companyLayout, R.id.ic_voice}) {
            View shortcut = screen.findViewById(id);
            // isShown alone would pass a zero-height view, so both conditions are checked.
            assertTrue(shortcut.isShown() && shortcut.getHeight() > 0);
        }
        IdWords.assertNone(screen.getWindow().getDecorView());
        screen.findViewById(R.id.ic_voice).performClick();
        assertEquals(SearchVoiceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // lets ButterKnife's click debounce (a static flag, reset by a posted runnable) re-enable
        shadowOf(Looper.getMainLooper()).idle();
    }
}
