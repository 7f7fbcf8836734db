/*
 * Requests one page of order records from DataService and forwards the result to the attached
 * view: the record list on success, the failure message on error.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.OrderListQueryRsp;

public class WuHanBillPresenter extends WuHanBillBasePresenter {

    private DataService dataService;

    public WuHanBillPresenter(DataService dataService) {
        this.dataService = dataService;
    }


    void loadBills(int page) {
        dataService.queryOrderList(page,new BaseObserver<OrderListQueryRsp>(view) {
            @Override
            protected void onSuccess(OrderListQueryRsp homePoints) {
                // A null response makes no view call at all.
                if (homePoints != null) {
                    view.showOrders(homePoints.data);
                }
            }
            @Override
            protected void onFailure(String code, String message) {
                // The base observer's failure handling runs before the view receives the message
                // for its toast and page rollback.
                super.onFailure(code, message);
                view.onLoadError(message);
            }
        });
    }
}
