/*
 * Callbacks a card-package screen must implement: one receives the day-ticket list and the other
 * receives the special-ticket counts.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DayTicketListModel;
import com.app.shanghai.metro.output.SpecialInfoRsp;

import java.util.List;

public interface CardPackageView extends BaseView {
    void showDayTickets(List<DayTicketListModel> list);

    void showSpecialInfo(SpecialInfoRsp bean);
}
