package com.app.shanghai.metro.ui.infolist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.widget.SlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** J27: the news screen labels a tab with each category's name. */
@RunWith(RobolectricTestRunner.class)
public class InfoListScreenTest {

    @Test
    public void eachCategoryTabShowsItsName() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.handleShortcutCode(from, "0005");
        InfoListAct screen = Screens.next(from, InfoListAct.class);

        SlidingTabStrip strip = screen.findViewById(R.id.tabs);
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        Screens.waitFor(() -> tabs.getChildCount() > 0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("新闻资讯", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("乘车指南", ((TextView) tabs.getChildAt(1)).getText().toString());
    }
}
