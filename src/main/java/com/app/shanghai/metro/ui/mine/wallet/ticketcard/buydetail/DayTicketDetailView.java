/*
 * Contract the presenter uses to deliver the loaded config to the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;

public interface DayTicketDetailView extends BaseView {

    void showConfigDetail(DayTicketConfigDetailRsp configDetail);
}
