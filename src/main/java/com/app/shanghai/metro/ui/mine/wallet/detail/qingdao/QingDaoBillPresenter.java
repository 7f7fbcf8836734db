/*
 * Loads Qingdao trip orders page by page through DataService and keeps every loaded page in one
 * list that it passes to the view. loadOrders is asynchronous: results return through a
 * ResponseCallback, and its clear flag chooses between starting over and appending.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QDOrderListRsp;
import com.app.shanghai.metro.output.QDOrderModel;

import java.util.ArrayList;
import java.util.List;

public class QingDaoBillPresenter extends BaseQingDaoPresenter {

    private final DataService dataService;
    /**
     * Kept across calls; it grows with each successful load until a call with clear set empties
     * it.
     */
    private List<QDOrderModel> orders;

    public QingDaoBillPresenter(DataService dataService) {
        this.dataService = dataService;
        this.orders = new ArrayList<>();
    }


    void loadOrders(String pageNum, String pageSize, boolean clear) {
        dataService.getQDOrderList(pageNum, pageSize, new ResponseCallback<QDOrderListRsp>(mView) {
            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                // Results and failures are dropped when mView is null at callback time.
                if (mView != null) {
                    mView.onError(errorMessage);
                }
            }

            @Override
            protected void onSuccess(QDOrderListRsp data) {
                if (mView != null) {
                    // Only an errCode equal to "9999" takes the success path; any other code
                    // reports onError with an empty message.
                    if (TextUtils.equals("9999", data.errCode)) {
                        if (clear) {
                            orders.clear();
                        }
                        // Appends this page, so after a refresh and two load-mores the list holds
                        // pages 1 to 3 in arrival order.
                        orders.addAll(data.orderList);
                        mView.showOrders(orders);
                    } else {
                        mView.onError("");
                    }
                }
            }
        });
    }

}
