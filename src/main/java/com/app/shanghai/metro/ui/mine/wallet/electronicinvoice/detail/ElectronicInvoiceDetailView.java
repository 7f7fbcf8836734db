/*
 * Callback the detail presenter uses to hand the loaded invoice list, possibly null, to the
 * screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.TInvoiceInfoModel;

import java.util.List;

public interface ElectronicInvoiceDetailView extends BaseView {

    void showInvoiceList(List<TInvoiceInfoModel> invoieList);
}
