/*
 * Abstract presenter base that fixes the view type for this screen and adds no members.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class TicketDetailPresenterBase extends BasePresenter<OneDayTicketsDetailView> {
}
