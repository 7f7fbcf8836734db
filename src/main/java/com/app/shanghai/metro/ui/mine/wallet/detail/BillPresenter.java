/*
 * Fetches one page of bills through DataService and forwards the response to the attached
 * BillListView. queryBillList registers the request with addSubscription, and its callback either
 * shows the data or reports an error. Each view call inside the callback is skipped when view is
 * null.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BillListRsp;

public class BillPresenter extends BaseBillPresenter {
    private final DataService dataService;

    private BillListRsp billList;

    public BillPresenter(DataService dataService) {
        this.dataService = dataService;
        this.billList = new BillListRsp();
    }

    /**
     * lastAssetsFlowId and tEndTime pass straight to getBillList, with an empty string as the
     * third argument.
     */
    void queryBillList(String lastAssetsFlowId, String tEndTime, boolean isLoadMore) {
        addSubscription(this.dataService.getBillList(lastAssetsFlowId, tEndTime, "", new ResponseCallbackWithToast<BillListRsp>(
                view.context()) {
            @Override
            protected void next(BillListRsp data) {

                if (view != null) {
                    // Only an errCode of "9999" leads to showBillList. Any other code reaches the
                    // view's onError with an empty message.
                    if (TextUtils.equals("9999", data.errCode)) {
                        if (isLoadMore) {
                            if (billList.data != null && billList.data.data != null) {
                                billList.data.data.clear();
                            }
                        }

                        view.showBillList(data);
                    } else {
                        view.onError("");
                    }
                }
            }

            @Override
            protected void onError(String code, String message) {
                // Request failures pass the service message on to the view.
                if (view != null) {
                    view.onError(message);
                }
            }
        }));
    }

}
