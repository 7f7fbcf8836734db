/*
 * Fetches a station's base info from DataService and passes it to the attached view. Both loaders
 * show loading first, then send failures to showMsg. They deliver the response to showFacilities
 * only when errCode equals "9999", so any other code ends silently apart from what
 * ResponseCallback does. The view field must be attached before either method is called.
 */
package com.app.shanghai.metro.ui.stationfacility;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.utils.StringUtils;

public class StationFacilityPresenter extends StationFacilityBasePresenter {

    DataService dataService;

    /**
     * Package-private, so instances come from the injection factory.
     */
    StationFacilityPresenter(DataService dataService){
        this.dataService = dataService;
    }

    /**
     * Used by the facility screen. It requests info type "1" for the named station.
     */
    void loadFacilityList(String name) {
        view.showLoading();
        // The callback is given the view, so ResponseCallback can act on it as well as the
        // overrides below.
        dataService.getStationBaseInfo("1", name, new ResponseCallback<StationBaseRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                view.showMsg(msg);
            }

            @Override
            protected void onSuccess(StationBaseRes res) {
                // Any other errCode is dropped without calling the view.
                if(StringUtils.equals(res.errCode, "9999"))
                    view.showFacilities(res);
            }
        });
    }

    /**
     * Identical to loadFacilityList except that it passes "3" as the request type.
     */
    public void loadFacilityDetail(String name) {
        view.showLoading();
        dataService.getStationBaseInfo("3", name, new ResponseCallback<StationBaseRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                view.showMsg(msg);
            }

            @Override
            protected void onSuccess(StationBaseRes res) {
                if(StringUtils.equals(res.errCode, "9999"))
                    view.showFacilities(res);
            }
        });
    }
}
