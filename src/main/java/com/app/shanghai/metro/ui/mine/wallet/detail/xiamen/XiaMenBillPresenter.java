/*
 * Requests one page of Xiamen orders through BRTOrder. It forwards either the list or the failure
 * message to the attached view, dropping the result when no view is attached.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import com.app.shanghai.metro.data.DataService;
import com.quavevo.xmbrtlib.BRTOrder;
import com.quavevo.xmbrtlib.bean.OrderBean;
import com.quavevo.xmbrtlib.listener.OnNetListener;

import java.util.List;

public class XiaMenBillPresenter extends XiaMenBillBasePresenter{
    public XiaMenBillPresenter(DataService service) {
    }

    /**
     * Only page is passed on to the request builder; build() sends it, and the result arrives in
     * one of the two listener methods.
     */
    void loadBills(int page, int pageSize) {
        BRTOrder.with().setPage(page).setOnNetListener(new OnNetListener<List<OrderBean>>() {
            @Override
            public void onRequestSuccess(List<OrderBean> orderBeans) {
                // When the view has been detached, the list is silently dropped.
                if (null != view)
                    view.showBills(orderBeans);
            }

            @Override
            public void onRequestFailed(int code, String msg) {
                if (null != view)
                    view.onError(msg);
            }
        }).build();


    }


}
