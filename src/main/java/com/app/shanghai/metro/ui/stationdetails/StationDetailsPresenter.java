/*
 * Abstract presenter base binding the station details screen to StationDetailsView.
 */
package com.app.shanghai.metro.ui.stationdetails;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class StationDetailsPresenter extends BasePresenter<StationDetailsView> {
}
