/*
 * Confirms a row delete by sending the record's recordId to the fragment's presenter. On success,
 * the presenter makes the fragment clear the list and reload page 1.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.metro.widget.MessageDialog;

class DeleteConfirmListener implements MessageDialog.OnSelectListener {
    final DeleteClickListener clickListener;
    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void OnSureClick() {
        clickListener.adapter.fragment.presenter.deleteTicket(clickListener.model.recordId);
    }
}
