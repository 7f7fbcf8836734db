/*
 * Drives a balance top-up through the real recharge screen against MetroServer. The test signs in,
 * opens the screen through MetroNavigator and waits for the amount list and the pay-way list to
 * load. It then picks an amount and presses pay. With the payment not made, the pay-failed toast
 * must appear, the screen must stay open and no further screen may start. The account balance read
 * back from the server must still be 23.00.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * A top-up of the amount picked makes a trade at the server and goes to Alipay; this phone has
 * no Alipay, the payment is not made, so the page says so and the balance stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceRechargeScreenTest {

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        // Signs out after each test so the next one starts signed out.
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void anUnpaidTopUpSaysSoAndCreditsNothing() {
        // Resets the server so the balance starts at the value checked at the end.
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openBalanceRecharge(from, "0");
        // Builds the screen from the intent the navigator started, so its extras reach the
        // activity as the app sends them.
        BalanceRechargeAct screen = Robolectric.buildActivity(BalanceRechargeAct.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView amounts = screen.findViewById(R.id.amountsView);
        RecyclerView payWays = screen.findViewById(R.id.payWayView);
        // Both lists load asynchronously, so the test waits until three amounts and at least one
        // pay way are laid out before clicking.
        MessageTotalScreenTest.waitFor(() -> amounts.getChildCount() == 3 && payWays.getChildCount() > 0);
        amounts.getChildAt(1).performClick();
        // Runs the work posted by the amount click, so the selection is in place before pay is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tvGoToPay).performClick();

        String failed = screen.getString(R.string.pay_failed);
        // Waits for the pay-failed toast, since the payment result comes back asynchronously.
        MessageTotalScreenTest.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Asks the server directly for the account; the top-up must not have changed the balance.
        String account = MetroServer.get().handle("com.bangdao.metro.travel.metropay.getAccountInfo.post", "[]");
        assertTrue(account, account.contains("\"accountBalance\":\"23.00\""));
        // No screen may start after the failed payment.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
