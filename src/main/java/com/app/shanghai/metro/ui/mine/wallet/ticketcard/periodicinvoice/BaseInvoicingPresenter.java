/*
 * Common base for the invoicing presenters, fixing their view type to InvoicingView.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseInvoicingPresenter extends BasePresenter<InvoicingView> {



}
