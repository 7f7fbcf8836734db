/*
 * Binds BasePresenter to DaLianBillView so subclasses can drive that view.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.dalian;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class DaLianBasePresenter extends BasePresenter<DaLianBillView> {

}
