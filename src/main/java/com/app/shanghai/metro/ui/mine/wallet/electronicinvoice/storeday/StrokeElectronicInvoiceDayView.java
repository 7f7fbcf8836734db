/*
 * Callbacks the day-ticket presenter drives: a page of loaded orders, then the picked count and
 * total.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AppOrderModel;

import java.util.List;

/**
 * What the day-ticket invoicing screen shows: pages of day-ticket orders and the total of those
 * picked.
 */
public interface StrokeElectronicInvoiceDayView extends BaseView {
    void showMoreOrders(List<AppOrderModel> list);

    /**
     * count arrives already turned into text; amount is the summed price.
     */
    void showSelectSummary(String count, double amount);
}
