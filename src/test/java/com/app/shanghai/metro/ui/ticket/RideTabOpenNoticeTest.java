package com.app.shanghai.metro.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * J32 from the Ride tab: a signed-in user who has not opened Metro Pay sees the open notice, and
 * its button leads to the opening page.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTabOpenNoticeTest {

    @Test
    public void theOpenNoticeOfTheShanghaiRideTabLeadsToOpeningMetroPay() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        View open = main.findViewById(R.id.layOpen);
        MessageTotalScreenTest.waitFor(() -> open.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.tvOpenRiding).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenRidingActivity.class.getName(), next.getComponent().getClassName());
    }
}
