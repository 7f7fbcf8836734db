/*
 * View contract through which a presenter hands over a fetched bill list response.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BillListRsp;

public interface BillListView extends BaseView {
    void showBillList(BillListRsp data);
}
