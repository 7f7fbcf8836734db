/*
 * Defines the callback the presenter uses: showBills receives one page of trip records.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AccrossBean;

import java.util.List;

public interface LanZhouBillView extends BaseView {

    void showBills(List<AccrossBean> accrossBeans);
}
