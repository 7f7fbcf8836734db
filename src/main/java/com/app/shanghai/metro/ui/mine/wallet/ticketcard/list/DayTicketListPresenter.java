/*
 * Abstract presenter bound to DayTicketListView; DayTicketPresenter extends it.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class DayTicketListPresenter extends BasePresenter<DayTicketListView> {
}
