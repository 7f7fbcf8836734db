/*
 * Abstract presenter base that ties BasePresenter to MyWalletView.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class MyWalletBasePresenter
    extends BasePresenter<MyWalletView> {
}
