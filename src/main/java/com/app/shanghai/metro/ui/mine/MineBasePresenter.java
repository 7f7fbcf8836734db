/*
 * Abstract base whose only role is to fix BasePresenter's view type to MineView.
 */
package com.app.shanghai.metro.ui.mine;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class MineBasePresenter extends BasePresenter<MineView> {
}
