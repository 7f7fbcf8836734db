/*
 * Binds the shared presenter base to HomeTicketSureView for the sure-page presenter.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HomeTicketSureBasePresenter extends BasePresenter<HomeTicketSureView> {
}
