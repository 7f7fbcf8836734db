/*
 * Opens the bills page through MetroNavigator as a signed-in user and finds the
 * ShanghaiBillFragment among the activity's fragments. It reads that fragment's BaseQuickAdapter
 * rows directly and counts the flows with flows(). It then checks the first bill row's date and
 * that bill rows and month headers carry only their own views. Tapping that bill starts
 * BillDetailAct, whose stations and amount are polled from the seeded ride.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * The bills page of a Shanghai user lists the seeded account flows, each with its date, and a
 * ride's bill opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ShanghaiBillScreenTest {

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        // Signing out after the looper is drained keeps this user from leaking into the next test.
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theBillsPageListsTheSeededFlowsWithTheirDates() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyWalletDetail(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MyWalletDetailAct screen = Robolectric.buildActivity(MyWalletDetailAct.class, intent).setup().get();

        ShanghaiBillFragment bills = null;
        // The loop keeps the last ShanghaiBillFragment found among the activity's fragments.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShanghaiBillFragment) {
                bills = (ShanghaiBillFragment) f;
            }
        }
        RecyclerView list = bills.getView().findViewById(R.id.recyclerView);
        // Cast to BaseQuickAdapter so the test can read its data rows, headers included, without
        // waiting for layout.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // First waits for any flow to arrive, then requires exactly the three seeded flows.
        MessageTotalScreenTest.waitFor(() -> flows(adapter) > 0);
        assertEquals(3, flows(adapter));
        // The newest flow, paid at 1770115200000 ms, under its month's header.
        MessageTotalScreenTest.waitFor(() -> list.getChildCount() > 1);
        assertEquals("2026-02-03 18:40:00", ((TextView) list.getChildAt(1).findViewById(R.id.tvBusiDay)).getText().toString());
        // The bill row holds the bill's views and the header the month only: no "Head name" or
        // "Month" beside the bill's data, no "Order title" under the month.
        assertNull(list.getChildAt(1).findViewById(R.id.tvHeadName));
        assertNull(list.getChildAt(1).findViewById(R.id.tvMonth));
        assertNull(list.getChildAt(0).findViewById(R.id.tvOrderTitle));

        // Its detail: the ride from 黄陂南路 to 人民广场 for 4.00.
        list.getChildAt(1).performClick();
        BillDetailAct detail = Robolectric.buildActivity(BillDetailAct.class,
                shadowOf(bills.getActivity()).getNextStartedActivity()).setup().get();
        TextView out = detail.findViewById(R.id.tvOutStation);
        // Polls on the out station, since the detail loads after setup; the in station and amount
        // are then read once.
        MessageTotalScreenTest.waitFor(() -> "人民广场".contentEquals(out.getText()));
        assertEquals("黄陂南路", ((TextView) detail.findViewById(R.id.tvInStation)).getText().toString());
        assertEquals("4.00", ((TextView) detail.findViewById(R.id.tvPayAmount)).getText().toString());
    }

    /**
     * Counts only the rows whose item type is 2; rows of any other type are skipped, so the three
     * asserted above are all type 2.
     */
    private static int flows(BaseQuickAdapter<?, ?> adapter) {
        int n = 0;
        for (Object row : adapter.getData()) {
            if (((PinnedHeaderEntity<?>) row).getItemType() == 2) {
                n++;
            }
        }
        return n;
    }
}
