/*
 * Closes the seeded Alipay credit channel through the real DebitModeActivity and then asks
 * MetroServer whether it is unsigned. The flow is: tap the single channel row, take the first
 * choice of the select dialog, then confirm in the charge-back dialog. Completion is detected by
 * the row's label changing from the one read before the tap. shown() finds each dialog by its
 * class among the dialogs Robolectric has seen.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.widget.MessageChargeBackDialog;
import com.app.shanghai.metro.widget.SelectDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/** Closing the Alipay credit channel from the ride payment channel screen. */
@RunWith(RobolectricTestRunner.class)
public class DebitModeScreenTest {

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        // Signing out after the looper is drained keeps this user from leaking into the next test.
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void closingTheCreditChannelUnsignsItAtTheServer() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openDebitMode(from);
        DebitModeActivity screen = Robolectric.buildActivity(DebitModeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView channels = screen.findViewById(R.id.recyDebit);
        // The channel list loads after setup, so the test waits for its single row.
        MessageTotalScreenTest.waitFor(() -> channels.getChildCount() == 1);
        // Saved so the final wait can tell that the row was redrawn after the closing.
        String opened = label(channels);

        channels.getChildAt(0).performClick();
        ListView choices = shown(SelectDialog.class).findViewById(R.id.listView);
        // The first choice leads to the confirm dialog, which is posted, so the looper is idled
        // before looking for it.
        shadowOf(choices).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        shown(MessageChargeBackDialog.class).findViewById(R.id.tvSure).performClick();
        // The wait ends when the single row's label differs from the one read before closing,
        // meaning the list was reloaded after the unsigning.
        MessageTotalScreenTest.waitFor(() -> channels.getChildCount() == 1 && !opened.equals(label(channels)));
        // Asks the server directly with a "[{}]" argument, so the check does not rest on the
        // screen alone.
        String types = MetroServer.get().handle("com.bangdao.metro.travel.payconfig.getTravelTypeListByUser.get", "[{}]");
        assertTrue(types, types.contains("\"statusCode\":\"NOT_SIGNED\""));
    }

    private static String label(RecyclerView channels) {
        return ((TextView) channels.getChildAt(0).findViewById(R.id.tvOpen)).getText().toString();
    }

    /**
     * Scans every dialog shown so far and keeps the last one of the given class that is still
     * showing; it returns null if none matches.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }
}
