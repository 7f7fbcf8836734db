/*
 * Fixes the base presenter's view type to BalanceRechargeView for the recharge presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BalanceRechargeBasePresenter extends BasePresenter<BalanceRechargeView> {
}
