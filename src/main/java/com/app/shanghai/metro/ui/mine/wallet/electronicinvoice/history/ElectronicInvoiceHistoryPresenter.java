/*
 * Fetches one page of invoice applications through DataService and hands the result to the
 * attached view. BaseObserver is given that view for the shared response handling.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QueryInvoiceApplyListResp;

public class ElectronicInvoiceHistoryPresenter extends BaseElectronicInvoiceHistoryPresenter {

    private DataService dataService;

    public ElectronicInvoiceHistoryPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadApplyList(String lastApplyId, int pagerSize) {
        // The observer captures view when the call starts, so attachView must have run before
        // this.
        dataService.queryInvoiceApplyList(lastApplyId, pagerSize, new BaseObserver<QueryInvoiceApplyListResp>(view) {
            @Override
            protected void onSuccess(QueryInvoiceApplyListResp response) {
                view.showApplyList(response.applyList);
            }
        });
    }
}
