/*
 * Base presenter type bound to DayTicketDetailView.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class DayTicketDetailBasePresenter extends BasePresenter<DayTicketDetailView> {
}
