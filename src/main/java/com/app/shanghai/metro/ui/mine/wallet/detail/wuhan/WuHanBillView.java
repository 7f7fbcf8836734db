/*
 * The fragment's contract: showOrders receives a page of records and onLoadError receives a
 * failure message.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrderListQueryRsp;

import java.util.List;

public interface WuHanBillView extends BaseView {
    void showOrders(List<OrderListQueryRsp.OrderListQueryModel> orders);
    void onLoadError(String msg);
}
