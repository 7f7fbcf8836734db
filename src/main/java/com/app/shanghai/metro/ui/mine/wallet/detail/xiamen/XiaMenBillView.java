/*
 * Bill screen contract that adds showBills, through which the presenter hands each fetched page to
 * the fragment.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import com.app.shanghai.metro.base.BaseView;
import com.quavevo.xmbrtlib.bean.OrderBean;

import java.util.List;

public interface XiaMenBillView extends BaseView {
    void showBills(List<OrderBean> beans);
}
