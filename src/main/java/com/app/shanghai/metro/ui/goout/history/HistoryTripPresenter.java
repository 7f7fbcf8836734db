/*
 * Asks the data service for the reminder list of the past-trip type and routes the answer. Only an
 * errCode of "9999" counts as success and reaches showHistoryTrips. Any other code goes to
 * ErrorHandler with the view's context. A request failure goes to the view's onError with its
 * message. The request is registered with addSubscription on the presenter.
 */
package com.app.shanghai.metro.ui.goout.history;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.getRemindListRes;

import java.util.ArrayList;

/**
 * 历史行程: loads the past trips, the reminder list of collect type "02".
 */
public class HistoryTripPresenter extends BasePresenter<HistoryTripView> {

    /** Collect type of the trips whose departure has passed. */
    static final String COLLECT_TYPE = "02";

    private DataService dataService;

    HistoryTripPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadHistoryTrips() {
        // Needs an attached view, since showLoading is called on it before the request starts.
        view.showLoading();
        addSubscription(dataService.getRemindList(COLLECT_TYPE, new ResponseCallback<getRemindListRes>(view) {
            @Override
            protected void onSuccess(getRemindListRes res) {
                // The answer comes after the call returns, so the view is checked before use.
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", res.errCode)) {
                    // A null remindList is shown as an empty list, so the screen shows its empty
                    // text instead of failing.
                    view.showHistoryTrips(res.remindList != null ? res.remindList : new ArrayList<>());
                } else {
                    ErrorHandler.handleErrorCode(view.context(), res.errCode);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) view.onError(errMsg);
            }
        }));
    }
}
