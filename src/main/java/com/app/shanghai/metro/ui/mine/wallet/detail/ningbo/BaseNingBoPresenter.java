/*
 * Abstract base for the Ningbo bill presenters, binding them to the plain BaseView contract.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public abstract class BaseNingBoPresenter extends BasePresenter<BaseView> {

    public BaseNingBoPresenter() {

    }

}
