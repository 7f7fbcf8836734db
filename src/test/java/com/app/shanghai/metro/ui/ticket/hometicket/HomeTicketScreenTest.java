/*
 * Exercises the family-ticket screens under Robolectric against MetroServer: the list
 * (HomeTicketActivity), the signing page (HomeTicketSureActivity), and the row actions for
 * renaming, choosing and closing. Each test starts these screens from a bare Activity through
 * MetroNavigator and builds them from the captured intent, so they receive the extras the
 * navigator sets. Results are checked on screen and by querying the server's family-ticket list.
 * logOut idles and clears the shared user singleton after every test.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * Adding a family ticket (its charging notice is signed and the ticket opens at the server);
 * renaming, riding on and closing an open one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTicketScreenTest {

    @After
    public void logOut() {
        // Idles first so callbacks still pending run while the user is logged in, then clears the
        // shared login.
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void signingTheNoticeOfANewFamilyTicketOpensIt() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openHomeTicket(from);
        HomeTicketActivity list = Robolectric.buildActivity(HomeTicketActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView tickets = list.findViewById(R.id.recyList);
        // Rows are laid out asynchronously; the screen is read only once two are present.
        MessageTotalScreenTest.waitFor(() -> tickets.getChildCount() == 2);
        IdWords.assertNone(list.getWindow().getDecorView());

        list.findViewById(R.id.tvBuy1).performClick();
        // The notice page starts asynchronously, so peek is polled without consuming the intent,
        // and get then takes it.
        MessageTotalScreenTest.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent notice = shadowOf(list).getNextStartedActivity();
        HomeTicketSureActivity sure = Robolectric.buildActivity(HomeTicketSureActivity.class, notice).setup().get();
        ((CheckBox) sure.findViewById(R.id.cbAgree)).setChecked(true);
        sure.findViewById(R.id.tvSign).performClick();

        // Only the opened result shows the tip; a refusal shows the failure state instead.
        MessageTotalScreenTest.waitFor(() -> sure.findViewById(R.id.tvTips).getVisibility() == View.VISIBLE);
        IdWords.assertNone(sure.getWindow().getDecorView());
        // After signing, the new ticket is the third entry of the server's list, at position 2,
        // with qrCodeIndex 3 and state OPEN.
        JSONObject added = JSON.parseObject(MetroServer.get().handle("com.bangdao.metro.travel.familyTicket.getTicketInfo", "[{}]"))
                .getJSONArray("familyTicketList").getJSONObject(2);
        assertEquals(3, added.getIntValue("qrCodeIndex"));
        assertEquals("OPEN", added.getString("qrCodeState"));
    }

    @Test
    public void anOpenFamilyTicketIsRenamedRiddenOnAndClosed() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openHomeTicket(from);
        HomeTicketActivity list = Robolectric.buildActivity(HomeTicketActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView tickets = list.findViewById(R.id.recyList);
        MessageTotalScreenTest.waitFor(() -> tickets.getChildCount() == 2);
        // The seeded family ticket 1 ("妈妈") is open.
        View first = Screens.row(tickets, 0);

        first.findViewById(R.id.layNickName).performClick();
        // The latest dialog is the rename dialog opened by the click just before.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etNickName)).setText("奶奶");
        rename.findViewById(R.id.tvSure).performClick();
        // Waits for the server to store the new nickname, then checks that the row shows it as
        // well.
        MessageTotalScreenTest.waitFor(() -> "奶奶".equals(ticket(1).getString("nickname")));
        assertEquals("奶奶", ((TextView) first.findViewById(R.id.tvNickName)).getText().toString());

        // Clicks are taken again only after the main looper has run, so the looper is idled before
        // each further row click.
        shadowOf(Looper.getMainLooper()).idle();
        first.findViewById(R.id.layChoose).performClick();
        Intent ride = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), ride.getComponent().getClassName());
        // The Ride tab opens on the family page with family ticket 1's code.
        assertEquals(1, AppUserInfoUitl.getInstance().getCurrentQrPage());
        // Choosing the row sets both the saved QR page (1, the family page) and the current QR
        // code index to this ticket's index, 1.
        assertEquals(1, AppUserInfoUitl.getInstance().getUserInfo().currentQrCodeIndex);

        shadowOf(Looper.getMainLooper()).idle();
        first.findViewById(R.id.layActive).performClick();
        // Confirms the close in the dialog; the server state of ticket 1 turning to CLOSE shows
        // the close went through.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        MessageTotalScreenTest.waitFor(() -> "CLOSE".equals(ticket(1).getString("qrCodeState")));
    }

    @Test
    public void signingAgainAfterARefusalThatOpensShowsTheSuccess() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        // The seeded family ticket 1 is open, so its first signing is refused.
        FamilyNotifyModel notice = new FamilyNotifyModel();
        notice.qrCodeIndex = 1;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openHomeTicketSure(from, notice);
        HomeTicketSureActivity sure = Robolectric.buildActivity(HomeTicketSureActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView status = sure.findViewById(R.id.tvStatus);
        ((CheckBox) sure.findViewById(R.id.cbAgree)).setChecked(true);
        sure.findViewById(R.id.tvSign).performClick();
        // getText returns a CharSequence, so contentEquals compares it with the resource string.
        MessageTotalScreenTest.waitFor(() -> sure.getString(R.string.activeFail).contentEquals(status.getText()));

        // Closing ticket 1 directly at the server lets the second signing open it; the looper is
        // idled so the button takes the next click.
        MetroServer.get().handle("com.bangdao.metro.travel.familyTicket.close", "[{\"qrCodeIndex\":1}]");
        shadowOf(Looper.getMainLooper()).idle();
        sure.findViewById(R.id.tvSign).performClick();
        MessageTotalScreenTest.waitFor(() -> sure.getString(R.string.activeSuccess).contentEquals(status.getText()));
        // On success the bottom button's text changes to checkPeervote.
        assertEquals(sure.getString(R.string.checkPeervote), ((TextView) sure.findViewById(R.id.tvSure)).getText().toString());
    }

    /**
     * Queries the server on every call and returns the first entry whose qrCodeIndex matches, or
     * null when no entry matches.
     */
    private static JSONObject ticket(int index) {
        JSONArray all = JSON.parseObject(MetroServer.get().handle("com.bangdao.metro.travel.familyTicket.getTicketInfo", "[{}]"))
                .getJSONArray("familyTicketList");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("qrCodeIndex") == index) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }
}
