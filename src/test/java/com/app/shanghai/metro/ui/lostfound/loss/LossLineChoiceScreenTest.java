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
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * J72 reporting a loss: the user agrees to the notice, opens the loss form, ticks a line in the
 * line dialog and sees it on the form.
 */
@RunWith(RobolectricTestRunner.class)
public class LossLineChoiceScreenTest {

    @Test
    public void aLineTickedInTheDialogShowsOnTheLossForm() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLostFindMain(from);
        LostFindMainActivity main = Robolectric.buildActivity(LostFindMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        main.findViewById(R.id.linearLayout_applyFor).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof MessageDialog);
        notice.findViewById(R.id.tvSure).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LossActivity.class.getName(), next.getComponent().getClassName());
        LossActivity form = Robolectric.buildActivity(LossActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        form.findViewById(R.id.lyLossLine).performClick();
        Dialog lines = ShadowDialog.getLatestDialog();
        assertTrue(lines instanceof LossLineSelectDialog);
        RecyclerView list = lines.findViewById(R.id.recyLine);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<Line, ?> adapter = (BaseQuickAdapter<Line, ?>) list.getAdapter();
        MessageTotalScreenTest.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivSelect).getVisibility());

        lines.findViewById(R.id.btnConfitm).performClick();
        assertFalse(lines.isShowing());
        assertEquals(adapter.getData().get(0).lineNameShort,
                ((TextView) form.findViewById(R.id.tvLine2)).getText().toString());
        assertEquals(adapter.getData().get(0).lineNo, form.findViewById(R.id.tvLine2).getTag());
    }
}
