/*
 * Claims and then receives the paper invoice for the user's activated day ticket against
 * MetroServer. The invoice list is built directly, a ticket row is selected, the agreement is
 * ticked and the claim screen is opened and confirmed. The claim's result is handed back to the
 * list, whose history tab then shows the claim. Opening that claim and confirming receipt closes
 * it, and the server's claim list is checked at the end.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationForInvoicingDetailActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * On a screen nothing opens, the paper invoice for the user's activated day ticket is claimed
 * from the list, then received from the claim on the history tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DayTicketInvoiceScreenTest {

    /**
     * Name of the server call that lists the user's invoice claims, read directly once the UI is
     * done.
     */
    private static final String CLAIMS = "com.bangdao.metro.travel.dayTicketInvoice.getInvoiceList";

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theSelectedTicketIsClaimedAndTheClaimReceived() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        // The list is built with no intent, as a screen opened with no extras.
        PeriodicInvoiceListActivity list = Robolectric.buildActivity(PeriodicInvoiceListActivity.class).setup().get();
        RecyclerView tickets = list.findViewById(R.id.recyView);
        MessageTotalScreenTest.waitFor(() -> tickets.getChildCount() == 1);
        // Clicking the row's day layout selects the ticket to claim.
        View row = tickets.getChildAt(0).findViewById(R.id.layDay);
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        list.findViewById(R.id.cbAgree).performClick();
        // With a ticket selected and the agreement ticked, the action button reads as the
        // apply-for-billing text.
        assertEquals(list.getString(R.string.Applyforbilling), ((TextView) list.findViewById(R.id.tvDo)).getText().toString());
        list.findViewById(R.id.tvDo).performClick();
        // The intent is kept, because the same request is answered below with receiveResult.
        Intent apply = shadowOf(list).getNextStartedActivity();
        ApplicationForInvoicingDetailActivity claim = Robolectric.buildActivity(ApplicationForInvoicingDetailActivity.class,
                apply).setup().get();
        // Lets the claim screen finish its posted setup before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        claim.findViewById(R.id.tvDo).performClick();
        MessageTotalScreenTest.waitFor(claim::isFinishing);
        // The claim screen must close with RESULT_OK for the list to take the claim.
        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());

        // Hands the claim screen's result back to the list, as the platform would once the claim
        // screen closes.
        shadowOf(list).receiveResult(apply, Activity.RESULT_OK, null);
        RecyclerView history = null;
        // The history tab is found by its fragment type; history stays null if it is not among the
        // fragments.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApplicationForInvoicingHistoryFragment) {
                history = f.getView().findViewById(R.id.recyView);
            }
        }
        // history is reassigned in the loop, so it is copied to a variable the lambda below can
        // read.
        RecyclerView claims = history;
        MessageTotalScreenTest.waitFor(() -> claims.getChildCount() == 1);
        claims.getChildAt(0).performClick();
        ApplicationForInvoicingDetailActivity pickUp = Robolectric.buildActivity(ApplicationForInvoicingDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        pickUp.findViewById(R.id.tvDo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Receiving asks for confirmation, so the looper is idled before the dialog's confirm is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        MessageTotalScreenTest.waitFor(pickUp::isFinishing);
        String answer = MetroServer.get().handle(CLAIMS, "[{}]");
        // One claim, for the three-day ticket, now received.
        assertTrue(answer, answer.contains("\"invoiceId\":\"DI100001\"") && answer.contains("\\\"cardType\\\":\\\"03\\\"")
                && answer.contains("\"status\":1") && !answer.contains("DI100002"));
    }
}
