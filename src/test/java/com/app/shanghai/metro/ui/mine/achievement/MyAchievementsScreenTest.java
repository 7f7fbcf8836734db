package com.app.shanghai.metro.ui.mine.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * J69: My achievements lists the user's badges with their tags and offers the one that can be
 * received in a dialog, which "I know" closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAchievementsScreenTest {

    @Test
    public void theBadgesAreListedAndTheReceivableOneIsOffered() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyAchievement(from);
        MyAchievenemtActivity screen = Robolectric.buildActivity(MyAchievenemtActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        RecyclerView badges = screen.findViewById(R.id.recyBasic);
        MessageTotalScreenTest.waitFor(() -> badges.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ride", ((TextView) badges.getChildAt(0).findViewById(R.id.tvTag)).getText().toString());

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof AchievenementDialog && offer.isShowing());
        RecyclerView receivable = offer.findViewById(R.id.recyAchievenment);
        assertEquals(1, receivable.getAdapter().getItemCount());
        offer.findViewById(R.id.tvKnow).performClick();
        assertFalse(offer.isShowing());
        // ButterKnife takes clicks again only once the main looper has run; later tests need that.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
