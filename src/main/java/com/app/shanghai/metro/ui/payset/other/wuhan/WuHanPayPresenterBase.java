/*
 * Fixes the view type of the Wuhan pay presenters to WuHanPayView without adding behaviour.
 */
package com.app.shanghai.metro.ui.payset.other.wuhan;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WuHanPayPresenterBase extends BasePresenter<WuHanPayView> {
}
