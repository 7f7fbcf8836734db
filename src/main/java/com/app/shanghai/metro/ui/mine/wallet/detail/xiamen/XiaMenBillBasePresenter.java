/*
 * Ties the presenter base to XiaMenBillView, so presenters can call showBills on it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class XiaMenBillBasePresenter extends BasePresenter<XiaMenBillView>{

}
