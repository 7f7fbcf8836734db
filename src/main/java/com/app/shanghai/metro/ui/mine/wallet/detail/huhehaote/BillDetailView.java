/*
 * Callback contract the presenter uses to report the results of order, trade, supplement,
 * repayment and station queries back to a screen. Both screens here implement all of it but act on
 * only part of it. The supplement activity handles station lists, supplement success and failure
 * messages. The supplement fragment handles supplement orders, repayment outcomes and load
 * failures, and leaves the other callbacks with empty bodies.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;

import java.util.List;

public interface BillDetailView extends BaseView {

    void showOrderList(List<OrderListModel> list);

    void showOrderDetail(OrderDetailModel model);

    void showUnpayError(String message);

    void showOrderDetailError(String message);

    void showSupplyOrder(SupplyOrderModel model);

    void showTradeList(List<SingleTradeModel> list);

    void showTradeListError(List<SingleTradeModel> list);

    void onRepaySuccess();

    void onRepayFailed();

    /**
     * The supplement fragment does not show this as an error: it passes the message unchanged to
     * presenter.payWithAlipay.
     */
    void onQueryError(String message);

    void onLoadFailed(String message);

    void onSupplySuccess();

    void showStationList(List<StationModel> list);

    void showFailMessage(String message);

    void showToastMessage(String message);

    void showLoading();

    void hideLoading();

    void showLoadError(String message);

    /**
     * The ride SDK has its user set; screens start their first query here.
     */
    void loadFirstPage();

    /**
     * The stations needed for a supplement could not be loaded.
     */
    void onSupplyFailed();
}
