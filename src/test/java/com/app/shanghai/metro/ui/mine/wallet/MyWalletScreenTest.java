package com.app.shanghai.metro.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** J50: the wallet of a signed-in user opens, and its balance page shows the seeded balance. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletScreenTest {

    @Test
    public void theWalletShowsTheSeededBalance() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyWallet(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MyWalletAct wallet = Robolectric.buildActivity(MyWalletAct.class, intent).setup().get();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layBalance).getVisibility());

        MetroNavigator.openBalance(wallet);
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BalanceActivity.class.getName(), next.getComponent().getClassName());
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, next).setup().get();
        TextView shown = balance.findViewById(R.id.tvBalance);
        MessageTotalScreenTest.waitFor(() -> "23.00".contentEquals(shown.getText()));
    }
}
