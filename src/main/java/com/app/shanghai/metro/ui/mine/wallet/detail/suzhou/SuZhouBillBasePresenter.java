/*
 * Abstract presenter base for the Suzhou bill screen, typing BasePresenter to SuZhouBillView.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class SuZhouBillBasePresenter extends BasePresenter<SuZhouBillView> {

}
