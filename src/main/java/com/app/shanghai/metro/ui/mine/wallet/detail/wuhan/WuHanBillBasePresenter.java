/*
 * Abstract presenter base that ties BasePresenter to the WuHanBillView contract.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WuHanBillBasePresenter extends BasePresenter<WuHanBillView> {
}
