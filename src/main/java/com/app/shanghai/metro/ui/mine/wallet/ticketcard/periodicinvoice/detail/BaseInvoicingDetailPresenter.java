/*
 * An abstract presenter type for the invoice detail screens; it fixes their view type to
 * InvoicingDetailView.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseInvoicingDetailPresenter extends BasePresenter<InvoicingDetailView> {

}
