/*
 * Presenter of the alighting-station picker. loadStations shows the loading state and asks
 * DataService for the line's detail. It then hides the loading state and passes the view the
 * stations, the server's message or the error text, with the request handed to addSubscription of
 * the base presenter.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.getLineDetailRes;

/**
 * Loads the stations of one line for the alighting-station picker.
 */
public class SelectDownStationPresenter extends BasePresenter<SelectDownStationView> {

    private final DataService dataService;

    public SelectDownStationPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadStations(String lineNo) {
        view.showLoading();
        // view.context() is read when the request starts, so the view must already be attached.
        addSubscription(dataService.getLineDetail(lineNo, new ResponseCallbackWithToast<getLineDetailRes>(view.context()) {
            @Override
            protected void next(getLineDetailRes res) {
                // If the view detached during the request, it gets no callback and its loading
                // state is left as it was.
                if (view != null) {
                    view.hideLoading();
                    // Only "9999" carries the stations; any other code shows the server's message.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onStationsLoaded(res.stationList);
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                // Only the message reaches the view; errCode is ignored.
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }
}
