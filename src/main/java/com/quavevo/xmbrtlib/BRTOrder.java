/*
 * A fluent builder for one order-list query. with() makes a fresh builder, and setPage and
 * setOnNetListener set its values. build passes Constants.ORDER, the page (1 unless set) and the
 * listener, which is null unless set, to NetUtils's shared instance.
 */
package com.quavevo.xmbrtlib;

import com.quavevo.xmbrtlib.b.NetUtils;
import com.quavevo.xmbrtlib.bean.OrderBean;
import com.quavevo.xmbrtlib.common.Constants;
import com.quavevo.xmbrtlib.listener.OnNetListener;

import java.util.List;

/**
 * @Class BRTOrder
 * @Description 乘车订单，按页查询；build()发出请求（同步，结果回调到监听）
 */
public class BRTOrder {

    private int page = 1;
    private OnNetListener<List<OrderBean>> listener;

    private BRTOrder() {
    }

    public static BRTOrder with() {
        return new BRTOrder();
    }

    public BRTOrder setPage(int page) {
        this.page = page;
        return this;
    }

    public BRTOrder setOnNetListener(OnNetListener<List<OrderBean>> listener) {
        this.listener = listener;
        return this;
    }

    public void build() {
        NetUtils.getInstance().getOrderList(Constants.ORDER, page, listener);
    }
}
