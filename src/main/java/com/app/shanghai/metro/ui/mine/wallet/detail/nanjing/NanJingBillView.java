/*
 * Defines the callback the presenter uses: showBills receives one whole bill response.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.NJBillResp;

public interface NanJingBillView extends BaseView {

  void showBills(NJBillResp model);
}
