/*
 * Abstract base presenter whose subclasses all use BillDetailView as their view type.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HuHeHaoTeBasePresenter extends BasePresenter<BillDetailView> {
}
