/*
 * Abstract base that ties this screen's presenters to StationFacilityView and adds nothing else.
 */
package com.app.shanghai.metro.ui.stationfacility;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class StationFacilityBasePresenter extends BasePresenter<StationFacilityView> {

}
