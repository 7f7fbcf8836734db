/*
 * Both load methods send the same request, getStationBaseInfo with type "2" and the station's
 * stName, and differ only in which view method gets a successful answer: showLevelDiagrams or
 * showToilets. Each shows loading first and registers the request through addSubscription. A
 * callback arriving after the view has gone does nothing, an answer with another errCode shows its
 * errMsg, and a transport failure reaches onError with its message alone.
 */
package com.app.shanghai.metro.ui.toilet;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.utils.StringUtils;

/**
 * Loads a station's base information by its name: the level diagrams with the toilets on them
 * (type "2"), handed on as diagrams or as toilets. Only an answer with code "9999" reaches the
 * view; a failure shows its message.
 */
public class ToiletPresenter extends BasePresenter<ToiletView> {

    private final DataService dataService;

    public ToiletPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    public void loadStationInfo(Station station) {
        view.showLoading();
        addSubscription(dataService.getStationBaseInfo("2", station.stName, new ResponseCallback<StationBaseRes>(view) {
            @Override
            protected void onSuccess(StationBaseRes res) {
                // The view can be detached while the request is in flight; this check keeps a late
                // answer from touching it.
                if (view == null) {
                    return;
                }
                if (StringUtils.equals(res.errCode, "9999")) {
                    view.showLevelDiagrams(res);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                    // errCode is not used here; only the message reaches the screen.
                    view.onError(errMsg);
                }
            }
        }));
    }

    public void loadToiletInfo(Station station) {
        view.showLoading();
        addSubscription(dataService.getStationBaseInfo("2", station.stName, new ResponseCallback<StationBaseRes>(view) {
            @Override
            protected void onSuccess(StationBaseRes res) {
                if (view == null) {
                    return;
                }
                if (StringUtils.equals(res.errCode, "9999")) {
                    view.showToilets(res);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }
        }));
    }
}
