/*
 * Callbacks the presenter drives: append a fetched page, replace the whole list, or show a
 * selection count and amount.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AppOrderModel;

import java.util.List;

public interface StrokeElectronicInvoiceView extends BaseView {
    void showMoreOrders(List<AppOrderModel> list);
    void showOrders(List<AppOrderModel> list);
    void showSelectSummary(String count, double amount);
}
