/*
 * Abstract base for presenters that drive a BeiJingBillView.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BeiJingBillPresenter extends BasePresenter<BeiJingBillView>{
}
