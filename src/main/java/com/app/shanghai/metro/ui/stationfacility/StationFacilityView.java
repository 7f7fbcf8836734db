/*
 * Contract through which the presenter hands a station's base-info response to the screen.
 */
package com.app.shanghai.metro.ui.stationfacility;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.StationBaseRes;

public interface StationFacilityView extends BaseView {

    void showFacilities(StationBaseRes res);
}
