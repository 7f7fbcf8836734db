/*
 * Abstract presenter base that fixes TianJinBillView as the view type its subclasses drive.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class TianJinBillBasePresenter extends BasePresenter<TianJinBillView> {
}
