/*
 * Fixes the presenter's view type to MyWalletOtherCityView so that subclasses share one contract.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class MyWalletOtherCityBasePresenter extends BasePresenter<MyWalletOtherCityView> {
}
