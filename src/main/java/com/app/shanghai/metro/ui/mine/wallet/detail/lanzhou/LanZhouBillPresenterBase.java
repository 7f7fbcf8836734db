/*
 * Fixes the presenter's view type to LanZhouBillView, so mView offers showBills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class LanZhouBillPresenterBase
extends BasePresenter<LanZhouBillView> {
}
