/*
 * Runs the invoice order queries through DataService. It forwards each successful response's
 * orderList to the attached view. loadTravelOrders and loadDayTicketOrders differ only in which
 * DataService query they call.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.AppOrderModelResp;

public class ElectronicInvoiceTravelPresenter extends ElectronicInvoiceTravelBasePresenter {

    private DataService dataService;

    public ElectronicInvoiceTravelPresenter(DataService dataService) {
        this.dataService = dataService;
    }


    void loadTravelOrders(String billId) {
        // The observer gets the view at creation time, so attachView must have run before this
        // call. The orderList may be null, and showOrders treats that as zero orders.
        dataService.queryInvoiceOrders(billId, new BaseObserver<AppOrderModelResp>(view) {
            @Override
            protected void onSuccess(AppOrderModelResp resp) {
                view.showOrders(resp.orderList);
            }
        });
    }

    void loadDayTicketOrders(String billId) {
        dataService.queryInvoiceDayTicketOrders(billId, new BaseObserver<AppOrderModelResp>(view) {
            @Override
            protected void onSuccess(AppOrderModelResp resp) {
                view.showOrders(resp.orderList);
            }
        });
    }

}
