/*
 * Callback the presenter uses to hand a page of SzBillDetail rows to the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.dalian;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SzBillDetail;

import java.util.List;

public interface DaLianBillView extends BaseView {
    void showBills(List<SzBillDetail> bill);
}
