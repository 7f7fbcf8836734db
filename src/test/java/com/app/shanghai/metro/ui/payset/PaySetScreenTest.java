/*
 * Drives the pay settings screen against MetroServer after signing in. The first test removes the
 * opened pay method on the first row, confirms the dialog and checks that the row's status changes
 * and that the server's user info shows the method closed. The second follows the not-yet-open
 * UnionPay row through its agreement screen to the web page that opens next, whose URL asks for
 * registration. Each test resets the server and opens the screen through MetroNavigator.
 */
package com.app.shanghai.metro.ui.payset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.ticket.open.OpenSureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * Removing the opened pay method on the pay settings reaches the server and the list shows it;
 * confirming the UnionPay agreement from there opens the union page where the user registers.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySetScreenTest {

    @Test
    public void removingTheOpenedPayMethodClosesItAtTheServer() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openPaySet(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        PaySetActivity screen = Robolectric.buildActivity(PaySetActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyPaySet);
        // Waits for the three pay-method rows, which load from the server.
        MessageTotalScreenTest.waitFor(() -> list.getChildCount() == 3);
        // The first row starts as opened.
        assertEquals(screen.getString(R.string.pay_set_opened), status(list));

        // Clicking the opened row asks for confirmation; confirming removes it.
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // Waits for the first row to switch to the to-open status, which follows the server's
        // answer.
        MessageTotalScreenTest.waitFor(() -> screen.getString(R.string.pay_set_to_open).equals(status(list)));
        String user = MetroServer.get().handle("com.bangdao.metro.travel.user.getUserInfo.get", "[]");
        // The server's user info now reports the Metro Pay as not open.
        assertTrue(user, user.contains("\"isOpenMetropay\":\"0\""));
    }

    @Test
    public void confirmingTheUnionPayAgreementOpensItsRegistrationPage() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openPaySet(from);
        PaySetActivity screen = Screens.next(from, PaySetActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyPaySet);
        MessageTotalScreenTest.waitFor(() -> list.getChildCount() == 3);

        // The UnionPay row, not yet open, leads to its agreement; confirming it comes back here.
        list.getChildAt(1).performClick();
        OpenSureActivity agreement = Screens.next(screen, OpenSureActivity.class);
        ((CheckBox) agreement.findViewById(R.id.cbContract)).setChecked(true);
        agreement.findViewById(R.id.tvSure).performClick();

        // Peeks without consuming, so the wait does not use up the intent that the next line
        // takes.
        MessageTotalScreenTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5ActivitiesActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is read from the bundle stored under the "PARCELABLE" extra.
        String url = page.getBundleExtra("PARCELABLE").getString("url");
        assertTrue(url, url.contains("pageType=register"));
    }

    /** The state shown on the first row, the Alipay Metro Pay type. */
    private static String status(RecyclerView list) {
        // Gives an empty string while no rows are laid out, so the waits that call it can run
        // before the list loads.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.tvPayStatus)).getText().toString();
    }
}
