/*
 * Callback the presenter uses to deliver a loaded invoice order list.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AppOrderModel;

import java.util.List;

public interface ElectronicInvoiceTravelView extends BaseView {

    void showOrders(List<AppOrderModel> models);
}
