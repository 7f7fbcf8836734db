/*
 * Callbacks through which the presenter delivers loaded lists. Each fragment implements both and
 * leaves empty the one it does not display.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DayTicketActivesModel;
import com.app.shanghai.metro.output.DayTicketInvoiceFlows;

import java.util.List;

public interface  InvoicingView  extends BaseView {
    void showActives(List<DayTicketActivesModel> data);
    void showInvoiceFlows(List<DayTicketInvoiceFlows> data);



}
