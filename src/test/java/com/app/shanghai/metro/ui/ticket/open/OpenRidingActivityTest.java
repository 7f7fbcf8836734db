/*
 * Walks through the OpenRidingActivity page against MetroServer, reached through
 * MetroNavigator.openOpenRidingThrottled: type 0 for a newly registered user, and type 1 for a
 * certified rider confirming Alipay. Each test checks the visible steps and then reads the
 * server's user and account info. openOpenRidingThrottled keeps static guards, so each test
 * destroys the page in finally and advances the main looper by a second for the next test.
 */
package com.app.shanghai.metro.ui.ticket.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.ticket.RideTabOpenNoticeTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * Opening Metro Pay: the ride tab's entry opens the identity check of a new user, with the
 * document types the server lists, where an ID number passes only with its right check character; confirming Alipay opens Metro Pay at the
 * server for a certified user, who is then offered the day tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenRidingActivityTest {

    @Test
    public void aNewUserPassesTheIdentityStepWithARightIdNumberOnly() throws Exception {
        MetroServer.reset();
        AppUserInfoUitl.getInstance().loginOut();
        // A freshly registered user has not passed the identity check, so the page opens on the
        // verify step.
        AppUserInfoUitl.getInstance().saveAuthToken(RideTabOpenNoticeTest.registerNewUser("13900000019"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openOpenRidingThrottled(from, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(OpenRidingActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<OpenRidingActivity> screen = Robolectric.buildActivity(OpenRidingActivity.class, intent).setup();
        try {
            Spinner types = screen.get().findViewById(R.id.spCertType);
            View verify = screen.get().findViewById(R.id.layVerify);
            View payTypes = screen.get().findViewById(R.id.flPayType);
            // The verify step is ready once the server's two document types are in the spinner and
            // the layout is visible.
            MessageTotalScreenTest.waitFor(() -> types.getCount() == 2 && verify.getVisibility() == View.VISIBLE);
            // A number without a name is answered about the name.
            ((EditText) screen.get().findViewById(R.id.etCertNo)).setText("310101199001011234");
            screen.get().findViewById(R.id.tvVerifySubmit).performClick();
            RecordingViews.idle(10);
            // The number is filled but the name is empty, so after a short idle the latest toast
            // is the missing-name message.
            assertEquals(screen.get().getString(R.string.loss_input_name), ShadowToast.getTextOfLatestToast());
            ((EditText) screen.get().findViewById(R.id.etRealName)).setText("张三");
            // The check character of this number is 4, not 5: the server refuses it.
            ((EditText) screen.get().findViewById(R.id.etCertNo)).setText("310101199001011235");
            screen.get().findViewById(R.id.tvVerifySubmit).performClick();
            RecordingViews.idle(50);
            // The server refused the number, so the verify step stays visible and isCertBody is
            // still "0".
            assertEquals(View.VISIBLE, verify.getVisibility());
            assertTrue(userInfo().contains("\"isCertBody\":\"0\""));

            ((EditText) screen.get().findViewById(R.id.etCertNo)).setText("310101199001011234");
            screen.get().findViewById(R.id.tvVerifySubmit).performClick();
            // With the right number the page moves on: the pay-type section appears, the verify
            // step is hidden, and the server records isCertBody as "1".
            MessageTotalScreenTest.waitFor(() -> payTypes.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, verify.getVisibility());
            assertTrue(userInfo().contains("\"isCertBody\":\"1\""));
        } finally {
            // Both guards of openOpenRidingThrottled are statics: let them go for later tests.
            screen.pause().stop().destroy();
            // Advances the main looper clock by one second, not just its pending tasks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String userInfo() {
        // Returns the raw JSON of the server's user info; callers search it for field values as
        // text.
        return MetroServer.get().handle("com.bangdao.metro.travel.user.getUserInfo.get", "[]");
    }

    @Test
    public void confirmingAlipayOpensMetroPayWithAnAccountAtTheServer() {
        MetroServer.reset();
        // Rider 13800000003 is seeded as certified, so type 1 goes straight to opening Metro Pay.
        MessageTotalScreenTest.logIn("13800000003");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The ride tab's answer to an Alipay confirmation (OpenSureActivity, type 1).
        MetroNavigator.openOpenRidingThrottled(from, 1);
        ActivityController<OpenRidingActivity> screen = Robolectric.buildActivity(OpenRidingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        try {
            // The opening is done when the server reports isOpenMetropay as "1".
            MessageTotalScreenTest.waitFor(() -> MetroServer.get().handle(
                    "com.bangdao.metro.travel.user.getUserInfo.get", "[]").contains("\"isOpenMetropay\":\"1\""));
            String account = MetroServer.get().handle("com.bangdao.metro.travel.metropay.getAccountInfo.post", "[{}]");
            // The server holds an account with a zero balance; the account JSON is the failure
            // message.
            assertTrue(account, account.contains("\"accountBalance\":\"0.00\""));
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.flPayType).getVisibility());
            IdWords.assertNone(screen.get().getWindow().getDecorView());
            // Once opened, the day tickets on sale are loaded (an opening from the Ride tab's pay
            // settings keeps their list hidden).
            RecyclerView dayTickets = screen.get().findViewById(R.id.recyDay);
            MessageTotalScreenTest.waitFor(() -> dayTickets.getAdapter() != null && dayTickets.getAdapter().getItemCount() > 0);
            // The day-ticket list has items, yet stays hidden.
            assertEquals(View.GONE, dayTickets.getVisibility());
            // The user stays till the answers on their way have come (the day-ticket list's
            // answer is not dropped when the page closes).
            RecordingViews.idle(100);
        } finally {
            screen.pause().stop().destroy();
            // Same teardown as the first test: destroy the page, then advance the looper one
            // second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
