/*
 * Fixes BasePresenter's view type to GuangZhouDanBianView for presenters below it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class GuangZhouDanBianBasePresenter extends BasePresenter<GuangZhouDanBianView> {
}
