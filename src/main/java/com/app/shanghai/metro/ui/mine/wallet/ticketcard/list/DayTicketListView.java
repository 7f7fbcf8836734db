/*
 * Callbacks DayTicketPresenter makes on the ticket list screen: a loaded page, an account-required
 * activation failure, and delete success.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;

public interface DayTicketListView extends BaseView {
    void showTickets(DayTicketRecordListRsp response);
    void onAccountRequired();
    void onDeleteSuccess();
}
