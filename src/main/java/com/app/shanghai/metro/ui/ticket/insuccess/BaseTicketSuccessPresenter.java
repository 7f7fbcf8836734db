/*
 * Abstract presenter base that ties BasePresenter to TicketSuccessView for this screen.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseTicketSuccessPresenter extends BasePresenter<TicketSuccessView> {
}
