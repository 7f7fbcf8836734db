/*
 * Drives the lost-and-found screens with Robolectric for a signed-in user against MetroServer's
 * seeded data. openLostAndFound resets the server, signs in through Screens.logIn and asks
 * MetroNavigator to open the main screen from a bare Activity. Screens.next then builds the
 * activity that was started. The first test checks the category rows and the header's entries, and
 * the second walks from the query screen through the report list to one report's detail. logOut
 * runs after each test so the next one starts signed out.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.LostFindMainItem;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** Lost and found for a signed-in user: the found items per category, and a report's details. */
@RunWith(RobolectricTestRunner.class)
public class LostFindMainScreenTest {

    @After
    public void logOut() {
        // Idling first runs the main-thread tasks this test left posted while the user is still
        // signed in, before the session is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    private LostFindMainActivity screen;

    @Before
    public void openLostAndFound() {
        // The reset comes before the login so that reports created by other tests cannot change
        // the seeded counts and rows asserted below.
        MetroServer.reset();
        Screens.logIn();
        // The bare Activity only gives MetroNavigator something to start from, and Screens.next
        // builds whatever it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLostFindMain(from);
        screen = Screens.next(from, LostFindMainActivity.class);
    }

    @Test
    public void foundItemsAreListedPerCategory() {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<LostFindMainItem, ?> adapter = (BaseQuickAdapter<LostFindMainItem, ?>) list.getAdapter();
        // The rows come from an asynchronous server call, so the adapter is still empty right
        // after creation and the test polls until data arrives.
        Screens.waitFor(() -> adapter.getData().size() > 0);
        List<LostFindMainItem> rows = adapter.getData();
        // Two seeded categories, with one item in the first and three in the second; the counts
        // stay strings, as they arrive from the server.
        assertEquals(2, rows.size());
        assertEquals("证件", rows.get(0).name);
        assertEquals("1", rows.get(0).count);
        assertEquals("电子产品", rows.get(1).name);
        assertEquals("3", rows.get(1).count);
        // The list's header holds the entries, each big enough to tap.
        View header = Screens.row(list, 0);
        // A height above zero shows the entry was measured and laid out, not just inflated.
        assertTrue(header.findViewById(R.id.linearLayout_applyFor).getHeight() > 0);
        assertTrue(header.findViewById(R.id.tvLostFindMainTel).getHeight() > 0);
    }

    @Test
    public void theQueryPrefilledWithTheUsersNameFindsTheReportAndItsDetails() {
        screen.findViewById(R.id.linearLayout_query).performClick();
        LossQueryActivity query = Screens.next(screen, LossQueryActivity.class);
        TextView name = query.findViewById(R.id.etLossQueryName);
        // The name field is filled from the signed-in profile after the screen opens, so querying
        // before this would send an empty name.
        Screens.waitFor(() -> name.getText().length() > 0);
        // What a tap on Query runs (ButterKnife's debounce is static and may still be off from an
        // earlier test's tap).
        query.onViewClicked(query.findViewById(R.id.tvQuery));

        LossQueryListActivity reports = Screens.next(query, LossQueryListActivity.class);
        RecyclerView list = reports.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Tapping the first report opens its detail screen, which Screens.next picks up from the
        // list screen.
        Screens.row(list, 0).performClick();

        LossDetailActivity detail = Screens.next(reports, LossDetailActivity.class);
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tvLossDetailname)).getText().toString());
        // The item's class, sub-class and the line where it was lost, by name.
        assertEquals("电子产品", ((TextView) detail.findViewById(R.id.tvLossDetailTypeParent)).getText().toString());
        assertEquals("手机", ((TextView) detail.findViewById(R.id.tvLossDetailTypeChild)).getText().toString());
        assertEquals("1号线", ((TextView) detail.findViewById(R.id.tvLossDetailStationLineValue)).getText().toString());
        LinearLayout items = detail.findViewById(R.id.lay_lossdetail_list);
        // The details and the ID flag; the empty ID number is left out.
        assertEquals(2, items.getChildCount());
        // The first child row carries the report's goods details.
        assertEquals("黑色手机", ((TextView) items.getChildAt(0).findViewById(R.id.tv_loss_detail_item_value)).getText().toString());
    }
}
