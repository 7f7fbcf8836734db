/*
 * Requests planning details through DataService and calls the view's onTimesLoaded on success. The
 * request is registered with addSubscription, so the base presenter holds it, and error callbacks
 * do nothing.
 */
package com.app.shanghai.metro.ui.bustime;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.planingDetailRes;

public class BusTimePresenter extends BusTimeBasePresenter {
    private DataService dataService;

    public BusTimePresenter(DataService dataService) {
        this.dataService = dataService;
    }


    void fetchPlanning(String areaCode) {
        // view.context() is read when the callback is built, so the view must already be attached.
        addSubscription(dataService.getPlanningDetail(new ResponseCallbackWithToast<planingDetailRes>(view.context()) {
            @Override
            protected void next(planingDetailRes resData) {
                view.onTimesLoaded();
            }

            @Override
            protected void onError(String errorCode, String errMsg) {

            }
        }));
    }

}
