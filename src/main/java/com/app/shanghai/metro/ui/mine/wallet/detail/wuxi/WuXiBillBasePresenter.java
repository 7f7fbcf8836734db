/*
 * Abstract presenter base that ties BasePresenter to the WuXiBillView contract.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WuXiBillBasePresenter extends BasePresenter<WuXiBillView> {
}
