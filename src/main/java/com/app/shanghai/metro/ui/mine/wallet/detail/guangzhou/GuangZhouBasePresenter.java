/*
 * Binds BasePresenter to GuangZhouBillView so subclasses can drive that view.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class GuangZhouBasePresenter extends BasePresenter<GuangZhouBillView> {

}
