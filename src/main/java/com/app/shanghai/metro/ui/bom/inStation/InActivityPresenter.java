/*
 * Abstract presenter type that ties BasePresenter to InActivityView and adds no members of its
 * own.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class InActivityPresenter extends BasePresenter<InActivityView> {
}
