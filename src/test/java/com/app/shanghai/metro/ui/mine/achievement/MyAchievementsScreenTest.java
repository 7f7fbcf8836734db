/*
 * Follows My achievements end to end for one user on a reset server. The screen is opened through
 * MetroNavigator from a bare Activity, the test waits for the badge list and checks the
 * receivable-badge dialog that appears with it, then follows the share action to the detail screen
 * and picks the first share target. Each click that follows a dialog or screen change comes after
 * the main looper has been idled. logOut drains the looper before it clears the session.
 */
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
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * My achievements lists the user's badges with their tags and offers the one that can be
 * received in a dialog, which "I know" closes; its share action takes the achievements page as an
 * image to the chosen app.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAchievementsScreenTest {

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theBadgesAreListedAndTheReceivableOneIsOffered() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyAchievement(from);
        MyAchievenemtActivity screen = Robolectric.buildActivity(MyAchievenemtActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        RecyclerView badges = screen.findViewById(R.id.recyBasic);
        // The list fills only after the server replies, so the test polls for both badges. The
        // idle after it lays out the rows, so getChildAt(0) exists.
        MessageTotalScreenTest.waitFor(() -> badges.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ride", ((TextView) badges.getChildAt(0).findViewById(R.id.tvTag)).getText().toString());

        // getLatestDialog returns the most recently created dialog, which must be the offer that
        // loading the badges brought up.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof AchievenementDialog && offer.isShowing());
        RecyclerView receivable = offer.findViewById(R.id.recyAchievenment);
        // Of the two listed badges, just one is offered as receivable.
        assertEquals(1, receivable.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.i_know), ((TextView) offer.findViewById(R.id.tvKnow)).getText().toString());
        offer.findViewById(R.id.tvKnow).performClick();
        assertFalse(offer.isShowing());
        // ButterKnife takes clicks again only once the main looper has run; later tests need that.
        shadowOf(Looper.getMainLooper()).idle();

        // Share: the page's content is taken as an image and handed to the chosen target.
        TextView share = screen.findViewById(R.id.tvRightTitle);
        assertEquals(screen.getString(R.string.achievement_share), share.getText().toString());
        share.performClick();
        MyAchievenemtDetailActivity detail = Robolectric.buildActivity(MyAchievenemtDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(screen.getString(R.string.achievement), ((TextView) detail.findViewById(R.id.tvCenterTitle)).getText().toString());
        RecyclerView targets = detail.findViewById(R.id.recyShare);
        // Choosing the first target saves the page as an image in the cache directory and then
        // attempts the share, which fails here with a toast.
        Screens.row(targets, 0).performClick();
        File image = new File(detail.getCacheDir(), "我的成就.jpg");
        // File.length is 0 for a missing file, so this checks the image was both written and
        // non-empty.
        assertTrue(image.length() > 0);
        assertEquals("分享失败，请先安装支付宝客户端", ShadowToast.getTextOfLatestToast()); // no Alipay on this phone
        // Runs the work the failed share posted before logOut.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
