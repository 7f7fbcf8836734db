/*
 * Sets the presenter type for this screen to BasePresenter with ElectronicInvoiceHistoryView as
 * its view.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import com.app.shanghai.metro.base.BasePresenter;

abstract public class BaseElectronicInvoiceHistoryPresenter extends BasePresenter<ElectronicInvoiceHistoryView> {
}
