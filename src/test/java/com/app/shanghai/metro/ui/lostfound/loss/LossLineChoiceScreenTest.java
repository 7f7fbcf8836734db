/*
 * Follows a loss report from the lost-and-found main screen through the app's dialogs to the
 * server. The test signs in, agrees to the notice dialog, builds LossActivity from the started
 * intent, and ticks the first line in LossLineSelectDialog. It then accepts the pickers' preset
 * choices for kind, sub-kind and day, waits for the phone field to be filled from the account, and
 * submits. Several steps depend on server data that arrives later, so
 * MessageTotalScreenTest.waitFor retries a click until the expected dialog appears. The report is
 * then read back from the server by phone number.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * Reporting a loss: the user agrees to the notice, opens the loss form, ticks a line in the
 * line dialog and sees it on the form, picks the kind of item and the day, and the report reaches
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LossLineChoiceScreenTest {

    @After
    public void logOut() {
        // Lets pending main-thread work finish while the user is still signed in, before the
        // singleton is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void aReportOfTheTickedLineReachesTheServer() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLostFindMain(from);
        LostFindMainActivity main = Robolectric.buildActivity(LostFindMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        // The apply button shows the notice first; only tvSure on that dialog starts the loss
        // form.
        main.findViewById(R.id.linearLayout_applyFor).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof MessageDialog);
        notice.findViewById(R.id.tvSure).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LossActivity.class.getName(), next.getComponent().getClassName());
        LossActivity form = Robolectric.buildActivity(LossActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The line dialog opens once the lines are loaded.
        MessageTotalScreenTest.waitFor(() -> {
            // The click sits inside the condition so it is repeated on every poll; a click made
            // before the lines arrived opens nothing.
            form.findViewById(R.id.lyLossLine).performClick();
            return ShadowDialog.getLatestDialog() instanceof LossLineSelectDialog;
        });
        Dialog lines = ShadowDialog.getLatestDialog();
        RecyclerView list = lines.findViewById(R.id.recyLine);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<Line, ?> adapter = (BaseQuickAdapter<Line, ?>) list.getAdapter();
        // Row holders exist only once the list has laid out its rows.
        MessageTotalScreenTest.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        // A click on the row shows its tick.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivSelect).getVisibility());

        TextView confirm = lines.findViewById(R.id.btnConfitm);
        assertEquals(form.getString(R.string.confirm), confirm.getText().toString());
        confirm.performClick();
        // Confirming closes the dialog and writes the first line's short name to tvLine2, with its
        // lineNo as the view's tag.
        assertFalse(lines.isShowing());
        assertEquals(adapter.getData().get(0).lineNameShort,
                ((TextView) form.findViewById(R.id.tvLine2)).getText().toString());
        assertEquals(adapter.getData().get(0).lineNo, form.findViewById(R.id.tvLine2).getTag());

        // The kind of item, its sub-kind where it has some, the day; the name comes from the account.
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the parent-kind picker; btnSure accepts whatever it is set to.
        form.findViewById(R.id.lyLossTypeParent).performClick();
        Dialog kinds = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        kinds.findViewById(R.id.btnSure).performClick();
        // The sub-kinds come from the server; their picker opens once they are there.
        MessageTotalScreenTest.waitFor(() -> {
            // kinds is excluded so that the picker still latest from the previous step does not
            // end the wait before the sub-kind picker opens.
            form.findViewById(R.id.lyLossTypeChild).performClick();
            return ShadowDialog.getLatestDialog() instanceof LossSinglePickerDialog
                    && ShadowDialog.getLatestDialog() != kinds;
        });
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // The sub-kind picker's preset choice is the expected document type.
        assertEquals("身份证", ((TextView) form.findViewById(R.id.tvLossTypeChild)).getText().toString());
        form.findViewById(R.id.lyLossTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // The chosen day depends on the date of the run, so only non-empty text is checked.
        assertTrue(((TextView) form.findViewById(R.id.tvLossTime)).getText().length() > 0);
        TextView phone = form.findViewById(R.id.etLossPhone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the form asks for them after half a second
        MessageTotalScreenTest.waitFor(() -> phone.getText().length() > 0);
        form.findViewById(R.id.tvSubmit).performClick();

        // A MessageDialog other than the notice appears once the submit has been answered.
        MessageTotalScreenTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != notice);
        // Reads the applications for the signed-in account's phone directly from the server.
        String reports = MetroServer.get().handle("com.bangdao.metro.travel.receivethings.applyProcessInfo",
                "[{\"phone\":\"13800000001\"}]");
        // The ticked line is line 1, which the server's answer names.
        assertEquals("1", adapter.getData().get(0).lineNo);
        // The server's record holds the line's display name in lossLineId, not the lineNo ticked
        // above; reports is printed if the assertion fails.
        assertEquals(reports, "1号线", com.alibaba.fastjson.JSON.parseObject(reports).getJSONArray("applyList")
                .getJSONObject(0).getString("lossLineId"));
    }
}
