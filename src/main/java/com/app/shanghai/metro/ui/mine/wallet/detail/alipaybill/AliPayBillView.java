/*
 * The contract the presenter calls back on. showBills delivers one page of across records;
 * context() and the error callbacks come from BaseView.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AccrossBean;

import java.util.List;

public interface AliPayBillView extends BaseView {


    void showBills(List<AccrossBean> data);

}
