/*
 * Checks the news screen reached through a home shortcut code. The test starts from a bare
 * activity, and Screens.next builds the InfoListAct that the shortcut started. It waits for the
 * first category's infos, checks the tab labels, the row count and a title, and sees a row click
 * start HtmlAct. A tap on the second tab then swaps the list to that category's single info.
 */
package com.app.shanghai.metro.ui.infolist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.h5page.HtmlAct;
import com.app.shanghai.metro.widget.SlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * The news screen labels a tab with each category's name and lists the first category's
 * infos; another tab lists its own, and an info without a page of its own opens its text.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoListScreenTest {

    @Test
    public void eachCategoryTabListsItsInfos() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The same entry point a home shortcut uses; it only starts an intent from this activity.
        MetroNavigator.handleShortcutCode(from, "0005");
        InfoListAct screen = Screens.next(from, InfoListAct.class);

        SlidingTabStrip strip = screen.findViewById(R.id.tabs);
        // SlidingTabStrip holds its tab views in its first child, one per category.
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        RecyclerView infos = screen.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> infos.getAdapter().getItemCount() > 0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("新闻资讯", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("乘车指南", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(2, infos.getAdapter().getItemCount());
        // Position 1 is the second of the first category's two infos.
        assertEquals("Line 8 station works", title(infos, 1));

        Screens.row(infos, 1).performClick();
        // Only the started intent is checked; HtmlAct itself is never built.
        assertEquals(HtmlAct.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tabs.getChildAt(1).performClick();
        // Waiting for exactly one item shows that the adapter now holds the second category's
        // infos, not the first's.
        Screens.waitFor(() -> infos.getAdapter().getItemCount() == 1);
        assertEquals("Riding with a QR code", title(infos, 0));
    }

    private static String title(RecyclerView infos, int position) {
        return ((TextView) Screens.row(infos, position).findViewById(R.id.tvInfoTitle)).getText().toString();
    }
}
