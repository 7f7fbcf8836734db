/*
 * Sends the two invoice requests through DataService, which are applying with a comma-joined id
 * list and confirming receipt by invoice id. On success each request tells the attached view to
 * finishWithResult; only that success path is handled here.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.data.DataService;

public class InvoicingDetailPresenter extends BaseInvoicingDetailPresenter {
    private DataService dataService;

    public InvoicingDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }
    public void submitApplication(String ids){
        dataService.applyDayTicketInvoice(ids,new BaseObserver<BaseResponse2 >(view){
            @Override
            protected void onSuccess(BaseResponse2  model) {
                // The qualified this reads the presenter's view field, the same view that was
                // handed to the observer's constructor.
                InvoicingDetailPresenter.this.view.finishWithResult();
            }
        });
    }
    public void confirmReceive(String invoiceId){
        dataService.confirmDayTicketInvoice(invoiceId,new BaseObserver<BaseResponse2 >(view) {
            @Override
            protected void onSuccess(BaseResponse2  model) {
                InvoicingDetailPresenter.this.view.finishWithResult();
            }
        });
    }
}
