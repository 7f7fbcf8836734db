/*
 * Abstract presenter base that binds BasePresenter to the FuKaBillView contract.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseFuKaBillPresenter extends BasePresenter<FuKaBillView> {
}
