/*
 * Requests one page of bills from the data service, starting after lastOrderId. It answers the
 * view with showBills on every outcome, so the fragment's indicators always stop.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.HFOrderRsp;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class HeFeiBillPresenter extends HeFeiBillBasePresenter {

    private DataService dataService;

    public HeFeiBillPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadBills(String lastOrderId) {
        // Needs an attached view; the loading indicator is hidden on both failure and success.
        view.showLoading();
        dataService.getHFOrderList(lastOrderId, new ResponseCallback<HFOrderRsp>(view) {
            @Override
            protected void onFailure(String code, String errorMsg) {
                view.hideLoading();
                // A failure sends an empty list rather than an error, so the list still finishes
                // refreshing.
                view.showBills(new ArrayList<>());
            }

            @Override
            protected void onSuccess(HFOrderRsp data) {
                // "9999" marks a response that carries the order list
                if (StringUtils.equals(data.errCode, "9999")) {
                    view.showBills(data.list);
                } else {
                    view.showBills(new ArrayList<>());
                }
                view.hideLoading();
            }
        });
    }
}
