/*
 * The callback the presenter uses to tell a detail screen that a request succeeded.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import com.app.shanghai.metro.base.BaseView;

public interface InvoicingDetailView extends BaseView {
    void finishWithResult();
}
