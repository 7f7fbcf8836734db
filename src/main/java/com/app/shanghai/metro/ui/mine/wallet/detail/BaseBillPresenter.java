/*
 * Abstract presenter base that ties BasePresenter to the BillListView contract.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseBillPresenter extends BasePresenter<BillListView> {
}
