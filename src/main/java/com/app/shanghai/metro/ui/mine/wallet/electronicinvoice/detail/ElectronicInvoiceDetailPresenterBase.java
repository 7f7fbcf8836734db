/*
 * Base type binding the detail presenter to ElectronicInvoiceDetailView; it adds no members.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ElectronicInvoiceDetailPresenterBase extends BasePresenter<ElectronicInvoiceDetailView> {

}
