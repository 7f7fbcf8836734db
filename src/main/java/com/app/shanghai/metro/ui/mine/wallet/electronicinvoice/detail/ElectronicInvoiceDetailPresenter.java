/*
 * Presenter for the invoice detail screen. loadInvoices fetches the invoice list for one
 * application id through DataService and passes the response's invoiceList, which may be null, to
 * the view's showInvoiceList. Failure handling is left to BaseObserver.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.TInvoiceInfoResp;

public class ElectronicInvoiceDetailPresenter extends ElectronicInvoiceDetailPresenterBase {


    private DataService dataService;

    public ElectronicInvoiceDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadInvoices(String applyId)
    {
        dataService.getInvoiceInfoList(applyId, new BaseObserver<TInvoiceInfoResp>(view) {

            @Override
            protected void onSuccess(TInvoiceInfoResp res) {
                view.showInvoiceList(res.invoiceList);
            }
        });
    }
}
