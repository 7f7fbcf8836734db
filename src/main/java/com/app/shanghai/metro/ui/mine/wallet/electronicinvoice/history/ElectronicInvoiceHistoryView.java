/*
 * Callback through which the history presenter delivers each loaded page to the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.InvoiceApplyModel;

import java.util.List;

public interface ElectronicInvoiceHistoryView extends BaseView {
    void showApplyList(List<InvoiceApplyModel> list);
}
