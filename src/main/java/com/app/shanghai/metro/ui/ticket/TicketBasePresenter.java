package com.app.shanghai.metro.ui.ticket;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * Fixes the view type to TicketView for ticket presenters.
 */
public abstract class TicketBasePresenter extends BasePresenter<TicketView> {

    /**
     * Drops what a presenter keeps of the merchant list; the base keeps nothing.
     */
    public void resetMerchants() {
    }
}
