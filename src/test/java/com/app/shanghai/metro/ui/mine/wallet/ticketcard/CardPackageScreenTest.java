/*
 * Exercises the day-ticket card package against MetroServer. Before each test the user signs in
 * and the card package is built from the intent MetroNavigator starts. The tests then follow the
 * screens that each click starts: the ticket list, a ticket's detail, the buy pages, and the
 * list's expired page. Each result is checked both on screen and with a direct call to the
 * server's record list.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buy.DayTicketBuyActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.CardPackageListActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketEffectiveFragment;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * The card package counts the user's tickets, a day ticket's detail shows its price and
 * activates the ticket, a ticket is bought from the list (unpaid here), and the expired three-day
 * ticket is deleted from the delete action behind its card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPackageScreenTest {

    /**
     * Name of the server call that returns the user's day tickets; tests pass it to
     * MetroServer.handle with a JSON array of arguments to read the server state after the UI
     * acts.
     */
    private static final String RECORD_LIST = "com.bangdao.metro.travel.dayTicket.recordList";

    /**
     * Set by openTheCardPackage before every test and used as the starting screen.
     */
    private CardPackageActivity cardPackage;

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Before
    public void openTheCardPackage() {
        // Resets the server first, so every test sees the same tickets: one usable one-day ticket
        // and one expired three-day ticket.
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openCardPackage(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        cardPackage = Robolectric.buildActivity(CardPackageActivity.class, intent).setup().get();
    }

    @Test
    public void theCardPackageCountsTheUsableDayTicketsAndTheOpenFamilyTickets() {
        // Formats the count text for 1 ticket; the status and the formatted text are compared with
        // contentEquals because the view holds a CharSequence.
        String oneDay = String.format(cardPackage.getString(R.string.openDayAllTips), 1);
        TextView dayStatus = cardPackage.findViewById(R.id.tvDayStatus);
        // Counts load asynchronously, so the test waits for the one-day text before reading the
        // others.
        MessageTotalScreenTest.waitFor(() -> oneDay.contentEquals(dayStatus.getText()));
        // The three-day count is 0 because the only three-day ticket has expired; the family count
        // also shows 1.
        assertEquals(String.format(cardPackage.getString(R.string.openDayAllTips), 0),
                ((TextView) cardPackage.findViewById(R.id.tvThreeStatus)).getText().toString());
        assertEquals(oneDay, ((TextView) cardPackage.findViewById(R.id.tvFamilyStatus)).getText().toString());
    }

    @Test
    public void aDayTicketNotYetActivatedShowsItsPriceAndIsActivated() {
        cardPackage.findViewById(R.id.layOne).performClick();
        CardPackageListActivity list = Robolectric.buildActivity(CardPackageListActivity.class,
                shadowOf(cardPackage).getNextStartedActivity()).setup().get();
        // The list hosts several fragments, so the not-yet-activated page is found by its type;
        // effective stays null if none is found.
        DayTicketEffectiveFragment effective = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof DayTicketEffectiveFragment) {
                effective = (DayTicketEffectiveFragment) f;
            }
        }
        RecyclerView notActivated = effective.getView().findViewById(R.id.recyNoActive);
        // Waits until the one not-activated ticket is laid out before clicking its detail link.
        MessageTotalScreenTest.waitFor(() -> notActivated.getChildCount() == 1);
        notActivated.getChildAt(0).findViewById(R.id.tvCheckDetail).performClick();

        Intent detail = shadowOf(list).getNextStartedActivity();
        OneDayTicketsDetailActivity screen = Robolectric.buildActivity(OneDayTicketsDetailActivity.class, detail).setup().get();
        TextView price = screen.findViewById(R.id.tv_price);
        // The price arrives from the server, so the test waits for "18.00" before checking the
        // button.
        MessageTotalScreenTest.waitFor(() -> "18.00".contentEquals(price.getText()));

        View activate = screen.findViewById(R.id.btn_activate);
        // Checks the button is actually laid out with a height, not just present in the layout.
        assertTrue(activate.isShown() && activate.getHeight() > 0);
        assertEquals(screen.getString(R.string.goactived), ((TextView) activate).getText().toString());
        activate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Activation asks for confirmation, so the main looper is idled first to show the dialog,
        // then its confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        MessageTotalScreenTest.waitFor(screen::isFinishing);
        // Reads the one-day tickets (code 01) back: the activated list must hold one entry and the
        // suspended list must be empty.
        String inUse = MetroServer.get().handle(RECORD_LIST, "[{\"code\":\"01\",\"effective\":true}]");
        assertTrue(inUse, inUse.contains("\"acticed\":[{") && inUse.contains("\"suspending\":[]"));
    }

    @Test
    public void aDayTicketBoughtFromTheListGoesToAlipayAndUnpaidIsNotIssued() {
        cardPackage.findViewById(R.id.layOne).performClick();
        CardPackageListActivity list = Robolectric.buildActivity(CardPackageListActivity.class,
                shadowOf(cardPackage).getNextStartedActivity()).setup().get();
        View buy = list.findViewById(R.id.tvBuy);
        // The buy button shows only after the list loads, so the test waits for it to be visible
        // with a height.
        MessageTotalScreenTest.waitFor(() -> buy.isShown() && buy.getHeight() > 0);
        buy.performClick();
        DayTicketDetailActivity detail = Robolectric.buildActivity(DayTicketDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecordingViews.idle(10);
        detail.findViewById(R.id.tvBuy).performClick();
        DayTicketBuyActivity pay = Robolectric.buildActivity(DayTicketBuyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Ticks the checkbox on the buy page before buying.
        pay.findViewById(R.id.cbRegister).performClick();
        // Clears earlier toasts, so the pay-failed wait below can only be satisfied by this
        // purchase.
        ShadowToast.reset();
        pay.findViewById(R.id.tvBuy).performClick();

        // This phone has no Alipay: nothing is paid, and the user holds the one one-day ticket still.
        String failed = pay.getString(R.string.pay_failed);
        MessageTotalScreenTest.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        String oneDay = MetroServer.get().handle(RECORD_LIST, "[{\"code\":\"01\",\"effective\":true}]");
        // The record list still holds one one-day ticket, so nothing was issued by the unpaid
        // purchase.
        assertEquals(oneDay, 1, JSON.parseObject(oneDay).getJSONArray("data").size());
    }

    @Test
    public void theExpiredThreeDayTicketIsSwipedOpenAndDeleted() {
        View three = cardPackage.findViewById(R.id.layThree);
        assertTrue(three.isShown() && three.getHeight() > 0);
        // Runs pending main-looper work before clicking the three-day card.
        shadowOf(Looper.getMainLooper()).idle();
        three.performClick();
        Intent intent = shadowOf(cardPackage).getNextStartedActivity();
        assertEquals(CardPackageListActivity.class.getName(), intent.getComponent().getClassName());

        CardPackageListActivity list = Robolectric.buildActivity(CardPackageListActivity.class, intent).setup().get();
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView invalid = list.findViewById(R.id.recyView);
        // Waits for both adapter items and laid-out rows, since a row must exist before it can be
        // swiped.
        MessageTotalScreenTest.waitFor(() -> invalid.getAdapter().getItemCount() > 0 && invalid.getChildCount() > 0);
        View row = invalid.getChildAt(0);
        View delete = row.findViewById(R.id.tvDelete);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        // The delete action is as tall as the row and its right edge sits at the row's right edge,
        // so the swipe has to reveal it.
        assertEquals(row.getHeight(), delete.getHeight());
        assertEquals(row.getWidth(), delete.getRight());

        // The card swiped left by the width of its delete action, then deleted.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * delete.getWidth() / 8f, y, 0));
        }
        // The up event lands at the same 1.25 widths at t + 200 ms, so the gesture ends where the
        // last move left it.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - delete.getWidth() * 1.25f, y, 0));
        // Lets the swipe settle before the now-revealed delete action is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting asks for confirmation; confirming sends the delete to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // Waits until the list is empty, which needs the server's answer.
        MessageTotalScreenTest.waitFor(() -> invalid.getAdapter().getItemCount() == 0);
        // Reads the three-day tickets (code 03) back: the expired list must now be empty.
        String threeDay = MetroServer.get().handle(RECORD_LIST, "[{\"code\":\"03\"}]");
        assertTrue(threeDay, threeDay.contains("\"expired\":[]"));
    }
}
