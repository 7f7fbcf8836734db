/*
 * View contract for the Qingdao bill list: onError, inherited from BaseView, plus showOrders
 * receiving the accumulated orders.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.QDOrderModel;

import java.util.List;

public interface QingDaoBillView extends BaseView {
    void showOrders(List<QDOrderModel> orders);
}
