/*
 * Fixes the presenter's view type to TripRemindDetailView.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class TripRemindDetailPresenterBase extends BasePresenter<TripRemindDetailView> {
}
