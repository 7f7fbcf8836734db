/*
 * Abstract presenter base for XuZhou bills, typed to the plain BaseView.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public abstract class XuZhouBillBasePresenter extends BasePresenter<BaseView>{
}
