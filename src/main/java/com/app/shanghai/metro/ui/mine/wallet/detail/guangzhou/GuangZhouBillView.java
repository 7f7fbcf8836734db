/*
 * Callback through which a presenter hands a page of GuangZhouBillBean rows to the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GuangZhouBillBean;

import java.util.List;

public interface GuangZhouBillView extends BaseView {
    void showBills(List<GuangZhouBillBean> bill);
}
