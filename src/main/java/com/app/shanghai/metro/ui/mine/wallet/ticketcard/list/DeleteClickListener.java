/*
 * Handles taps on a ticket row's delete button. A tap counts only when the row's swipe layout is
 * open. It then shows a confirmation dialog, and the dialog's confirm action,
 * DeleteConfirmListener, uses the adapter and record held here.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.view.View;

import com.app.shanghai.library.widget.HorizontalSwipeLayoutNew;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.widget.MessageDialog;

class DeleteClickListener implements View.OnClickListener {
    /**
     * One listener per bound row, holding that row's swipe layout and record.
     */
    final InvalidTicketAdapter adapter;
    final HorizontalSwipeLayoutNew swipeLayout;
    final DayTicketRecordModel model;
    DeleteClickListener(InvalidTicketAdapter adapter, HorizontalSwipeLayoutNew swipeLayout, DayTicketRecordModel model) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (swipeLayout.isOpen()) {//判断是否开启，如果开启了，就弹框确认删除
            new MessageDialog(
                    adapter.context(),
                    adapter.fragment.getString(R.string.notice),
                    adapter.fragment.getString(R.string.deleteDayTips),
                    true,
                    new DeleteConfirmListener(this)
            ).showDialog();
        }
    }
}
