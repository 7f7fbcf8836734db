/*
 * Opens the wallet of a signed-in user through MetroNavigator and taps its four rows in turn. For
 * each row it checks that the row is shown with a nonzero height and that its click starts the
 * expected activity. The rows and screens arrays are paired by index. The intent from the last
 * pair, the balance row, is then built into a BalanceActivity, whose balance text is polled until
 * it reads the seeded 23.00. Sign-in and polling come from MessageTotalScreenTest.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;
import com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * The wallet of a signed-in Metro Pay user shows its rows (balance, deduction order, bills,
 * debit mode), each tall enough to tap and opening its screen, and the balance page shows the
 * seeded balance.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletScreenTest {

    @Test
    public void theRowsOpenTheirScreensAndTheBalanceIsTheSeededOne() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyWallet(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MyWalletAct wallet = Robolectric.buildActivity(MyWalletAct.class, intent).setup().get();

        // The two arrays must stay aligned by index, and layBalance must stay last, because the
        // intent left in next after the loop is built as a BalanceActivity.
        int[] rows = {R.id.laySequenceWay, R.id.layBill, R.id.layDebitMode, R.id.layBalance};
        Class<?>[] screens = {ChargeBackAct.class, MyWalletDetailAct.class, DebitModeActivity.class, BalanceActivity.class};
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            View row = wallet.findViewById(rows[i]);
            // Checked before the click, because performClick would still fire on a row collapsed
            // to zero height.
            assertTrue(row.isShown() && row.getHeight() > 0);
            // Running what the previous click posted before the next click follows the other
            // screen tests, where ButterKnife lets clicks through again only from there.
            shadowOf(Looper.getMainLooper()).idle();
            row.performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass sees only the
            // activity its own click started.
            next = shadowOf(wallet).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, next).setup().get();
        TextView shown = balance.findViewById(R.id.tvBalance);
        // Polled rather than read once, since the account arrives after the screen is set up.
        MessageTotalScreenTest.waitFor(() -> "23.00".contentEquals(shown.getText()));
    }
}
