/*
 * Drives the e-invoice screens in Robolectric against MetroServer, whose state is reset and logged
 * in at the start of each test. Each step builds the next activity from the intent the previous
 * one started, clicks real views, and waits or idles the main looper so that data loads and click
 * handlers run. The first test walks from the entry screen to an applied invoice and reads back
 * what the server stored. The second seeds an application and resends it by email. The third
 * checks how the travel screen counts orders when none are given.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TInvoiceInfoModel;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.email.ElectronicInvoiceEmailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.status.ApplyElectronicInvoiceStatusActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * E-invoices: the entries of the e-invoice screen (rides, day tickets, history) can be tapped
 * and open their screens, and the rides entry lists the user's orders; one picked is applied for.
 * An invoice of the history is sent again by email from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectronicInvoiceScreenTest {

    /**
     * MetroServer operation names. APPLY is used to seed an application, and APPLY_LIST to read
     * back the applications stored.
     */
    private static final String APPLY = "com.bangdao.metro.travel.invoice.applyInvoice";
    private static final String APPLY_LIST = "com.bangdao.metro.travel.invoice.queryInvoiceApplyList";

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        // Logs out so the next test starts from its own logIn.
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theEntriesOpenTheirScreensAndARidePickedIsAppliedFor() {
        // Resets the server data before logging in, so the orders and applications seen come only
        // from this test.
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        // A bare activity serves only as the starting context; the intent it starts is the one
        // used to build the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openElectronicInvoice(from);
        ElectronicInvoiceActivity screen = Robolectric.buildActivity(ElectronicInvoiceActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        // Parallel arrays: entry i must open screen i. The last one, the rides screen, is the one
        // carried on to after the loop.
        int[] entries = {R.id.flThreeQrCode, R.id.tvBillHistroy, R.id.flQrCode};
        Class<?>[] screens = {StrokeElectronicInvoiceDayActivity.class, ElectronicInvoiceHistoryActivity.class,
                StrokeElectronicInvoiceActivity.class};
        Intent next = null;
        for (int i = 0; i < entries.length; i++) {
            View entry = screen.findViewById(entries[i]);
            // An entry must be shown and laid out with a height, not merely present.
            assertTrue(entry.isShown() && entry.getHeight() > 0);
            // Idles before every click so that what the previous click posted has run; otherwise
            // the next click would not get through.
            shadowOf(Looper.getMainLooper()).idle();
            entry.performClick();
            // next keeps the last intent started, that of the rides entry, which is the screen
            // built after the loop.
            next = shadowOf(screen).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        StrokeElectronicInvoiceActivity rides = Robolectric.buildActivity(StrokeElectronicInvoiceActivity.class, next).setup().get();
        RecyclerView orders = rides.findViewById(R.id.recyEle);
        // Waits for the orders to arrive in the adapter and for at least one row to be bound, so
        // getChildAt(0) below exists.
        MessageTotalScreenTest.waitFor(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() > 0
                && orders.getChildCount() > 0);
        assertTrue(rides.findViewById(R.id.btnApply).getHeight() > 0);

        // One ride picked and applied for, as a person's invoice.
        orders.getChildAt(0).performClick();
        // Lets the selection made by the row click run before Apply is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        rides.findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms through the dialog Apply opens; only then is the apply screen started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ApplyElectronicInvoiceActivity apply = Robolectric.buildActivity(ApplyElectronicInvoiceActivity.class,
                shadowOf(rides).getNextStartedActivity()).setup().get();
        assertTrue(((CompoundButton) apply.findViewById(R.id.rbEnterprise)).isChecked()); // the code's starting type
        apply.findViewById(R.id.rbPerson).performClick();
        ((EditText) apply.findViewById(R.id.editInvoice)).setText("张三");
        ((EditText) apply.findViewById(R.id.editPhone)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.editEmail)).setText("zhang@example.com");
        View commit = apply.findViewById(R.id.btnCommit);
        // Waits until the commit button is enabled and laid out once the person type and the
        // fields are filled.
        MessageTotalScreenTest.waitFor(() -> commit.isEnabled() && commit.isShown() && commit.getHeight() > 0);
        commit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog has its own btnCommit; clicking it sends the application, after
        // which the screen finishes and opens the status screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCommit).performClick();
        MessageTotalScreenTest.waitFor(apply::isFinishing);
        assertEquals(ApplyElectronicInvoiceStatusActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        // Reads the applications straight from MetroServer; the whole answer is the assert
        // message, so a failure shows what was stored.
        String applied = MetroServer.get().handle(APPLY_LIST, "[{}]");
        assertTrue(applied, applied.contains("\"invoiceType\":\"person\"") && applied.contains("\"amount\":\"4.00\""));
    }

    @Test
    public void anInvoiceOfTheHistoryIsSentByEmailFromItsDetail() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        // Seeds one person's application for one ride directly on the server, so the history list
        // must hold exactly one entry.
        MetroServer.get().handle(APPLY, "[{\"_requestBody\":{\"payerRegisterName\":\"张三\",\"email\":\"zhang@example.com\","
                + "\"invoiceType\":\"person\",\"totalAmount\":\"4.00\",\"invoiceOrderModelList\":[{\"flowId\":\"F000003\"}]}}]");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openElectronicInvoiceHistory(from);
        ElectronicInvoiceHistoryActivity history = Robolectric.buildActivity(ElectronicInvoiceHistoryActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView applications = history.findViewById(R.id.recyHistroy);
        // The list's empty view stands in its place until the application comes.
        MessageTotalScreenTest.waitFor(() -> ((BaseQuickAdapter<?, ?>) applications.getAdapter()).getData().size() == 1
                && applications.getChildCount() == 1);
        // Tapping the single application opens its detail screen.
        applications.getChildAt(0).performClick();
        ElectronicInvoiceDetailActivity detail = Robolectric.buildActivity(ElectronicInvoiceDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        View send = detail.findViewById(R.id.tvSendEmail);
        // Shown once the issued invoices came.
        MessageTotalScreenTest.waitFor(() -> send.isShown() && send.getHeight() > 0);
        // Runs the posted work of the detail screen so the send click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();

        ElectronicInvoiceEmailActivity email = Robolectric.buildActivity(ElectronicInvoiceEmailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) email.findViewById(R.id.etEmial)).setText("li@example.com");
        // Submitting the new address must finish the email screen with RESULT_OK and return the
        // address in the "email" extra.
        email.findViewById(R.id.tvSub).performClick();
        MessageTotalScreenTest.waitFor(email::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertEquals("li@example.com", shadowOf(email).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void anInvoiceWhoseAnswerHasNoOrderListCountsNoRides() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        // Only an id and an apply status are set; the screen is opened with this model directly,
        // without seeding the server.
        TInvoiceInfoModel invoice = new TInvoiceInfoModel();
        invoice.id = "INV1";
        invoice.applyStatus = "0";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openElectronicInvoiceTravel(from, invoice);
        ElectronicInvoiceTravelActivity travel = Robolectric.buildActivity(ElectronicInvoiceTravelActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        // Calls showOrders with null directly, as for an answer without an order list; the count
        // must then read zero.
        travel.showOrders(null);
        // The expected text comes from the same eleCount format with 0, so the check does not
        // depend on that text's wording.
        assertEquals(String.format(travel.getString(R.string.eleCount), 0),
                ((TextView) travel.findViewById(R.id.tvCount)).getText().toString());
    }
}
