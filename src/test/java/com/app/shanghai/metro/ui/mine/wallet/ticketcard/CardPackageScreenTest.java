package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.CardPackageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * J55 card package: the three-day ticket row opens its ticket list, whose invalid page shows the
 * user's expired ticket as a swipe row with its delete action behind the card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPackageScreenTest {

    @Test
    public void theThreeDayRowListsTheExpiredTicketAsASwipeRow() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openCardPackage(from);
        CardPackageActivity packages = Robolectric.buildActivity(CardPackageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View three = packages.findViewById(R.id.layThree);
        assertTrue(three.isShown() && three.getHeight() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        three.performClick();
        Intent intent = shadowOf(packages).getNextStartedActivity();
        assertEquals(CardPackageListActivity.class.getName(), intent.getComponent().getClassName());

        CardPackageListActivity list = Robolectric.buildActivity(CardPackageListActivity.class, intent).setup().get();
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView invalid = list.findViewById(R.id.recyView);
        MessageTotalScreenTest.waitFor(() -> invalid.getAdapter().getItemCount() > 0 && invalid.getChildCount() > 0);
        View row = invalid.getChildAt(0);
        View delete = row.findViewById(R.id.tvDelete);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        assertEquals(row.getHeight(), delete.getHeight());
        assertEquals(row.getWidth(), delete.getRight());
    }
}
