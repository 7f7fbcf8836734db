/*
 * Callbacks the presenter calls on the detail screen to render data, show the activation tip, or
 * close after refund or activation.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DayTicketDetailRsp;

public interface OneDayTicketsDetailView extends BaseView {
		void finishPage();
		void closePage();
		void showDetail(DayTicketDetailRsp dayTicketDetailRsp);
		void showActivateTips();
}
