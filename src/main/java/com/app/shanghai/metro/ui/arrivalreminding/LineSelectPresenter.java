/*
 * Abstract presenter typed to ArrivalRemindingView, adding nothing to BasePresenter.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class LineSelectPresenter extends BasePresenter<ArrivalRemindingView> {
}
