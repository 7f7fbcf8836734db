/*
 * Binds the presenter type to WenZhouBillView as its view.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WenZhouBillPresenter extends BasePresenter<WenZhouBillView> {
}
