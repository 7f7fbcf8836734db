/*
 * Fixes the presenter's view type to NanJingBillView, so mView offers showBills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class NanJingBillPresenterBase
    extends BasePresenter<NanJingBillView> {
}
