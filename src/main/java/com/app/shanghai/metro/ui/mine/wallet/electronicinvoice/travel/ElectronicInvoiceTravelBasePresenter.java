/*
 * Abstract presenter type that ties BasePresenter to this screen's view.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ElectronicInvoiceTravelBasePresenter extends BasePresenter<ElectronicInvoiceTravelView> {
}
