/*
 * Contract the presenter uses to hand each page of bills, which may be empty, to the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.HFOrderDetail;

import java.util.List;

public interface HeFeiBillView extends BaseView {
    void showBills(List<HFOrderDetail> data);
}
