/*
 * Abstract presenter base tied to GoOutStationView; it adds nothing to BasePresenter.
 */
package com.app.shanghai.metro.ui.goout;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class GoOutStationBasePresenter extends BasePresenter<GoOutStationView> {
}
