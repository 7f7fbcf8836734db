/*
 * Extends BaseView with one callback, through which a presenter hands a single flow-detail
 * response to the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserAssetsFlowDetailResp;

/**
 * What the bill detail screen shows: the detail of one account flow.
 */
public interface BillDetailView extends BaseView {
    void showFlowDetail(UserAssetsFlowDetailResp detail);
}
