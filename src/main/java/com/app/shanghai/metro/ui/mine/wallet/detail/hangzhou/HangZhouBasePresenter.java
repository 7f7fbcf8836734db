/*
 * Binds BasePresenter to plain BaseView for presenters extending it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public abstract class HangZhouBasePresenter extends BasePresenter<BaseView> {
}
