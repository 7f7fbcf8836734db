/*
 * Abstract presenter base tied to the apply-invoice view contract; it adds no members of its own.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ApplyElectronicInvoicePresenter extends BasePresenter<ApplyElectronicInvoiceView> {
}
