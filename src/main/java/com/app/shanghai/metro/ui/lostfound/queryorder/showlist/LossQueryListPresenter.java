/*
 * Fetches loss reports through DataService.queryApplyList for a request type, name and phone. It
 * passes the response's applyList to the attached LossQueryListView. A loading indicator covers
 * the request and is hidden on success or failure.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.applyInfoResp;

public class LossQueryListPresenter extends LossQueryListBasePresenter {
    private DataService dataService;

    LossQueryListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadLossList(String requestType, String name,String phone) {
        // The inherited view must be attached before this call, because both the loading indicator
        // and the callbacks use it.
        view.showLoading();
        dataService.queryApplyList(requestType,name,phone, new ResponseCallback<applyInfoResp>(view) {

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                LossQueryListPresenter.this.view.hideLoading();
                LossQueryListPresenter.this.view.onError(errorMsg);
            }

            @Override
            protected void onSuccess(applyInfoResp response) {
                // The list may be null or empty; showLossList handles both cases.
                LossQueryListPresenter.this.view.showLossList(response.applyList);
                LossQueryListPresenter.this.view.hideLoading();
            }
        });
    }
}
