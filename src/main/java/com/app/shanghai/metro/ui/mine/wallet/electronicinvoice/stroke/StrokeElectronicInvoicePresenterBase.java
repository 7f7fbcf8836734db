/*
 * Fixes BasePresenter's view type to StrokeElectronicInvoiceView, so mView exposes the screen's
 * callbacks.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class  StrokeElectronicInvoicePresenterBase extends BasePresenter<StrokeElectronicInvoiceView>{
}
