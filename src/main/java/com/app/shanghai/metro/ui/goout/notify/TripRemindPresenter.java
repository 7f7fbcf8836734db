/*
 * Loads the upcoming reminders for the reminder screen. Only an errCode of "9999" sends remindList
 * to showRemindList. Any other code is passed to ErrorHandler with the view's context. A request
 * failure reaches the view's onError. Each call adds a new subscription, so the activity's reloads
 * on change events each start their own request.
 */
package com.app.shanghai.metro.ui.goout.notify;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.getRemindListRes;

import java.util.ArrayList;

/**
 * 出行提醒: loads the reminders still to come (collect type "01", the list the Trip tab shows too).
 */
public class TripRemindPresenter extends BasePresenter<TripRemindView> {

    /** Collect type of the reminders still to come. */
    static final String COLLECT_TYPE = "01";

    private DataService dataService;

    TripRemindPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadRemindList() {
        // Needs an attached view, since loading is shown on it before the request starts.
        view.showLoading();
        addSubscription(dataService.getRemindList(COLLECT_TYPE, new ResponseCallback<getRemindListRes>(view) {
            @Override
            protected void onSuccess(getRemindListRes res) {
                // The answer is asynchronous, so the view is checked before any use.
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", res.errCode)) {
                    // A null list becomes an empty one, so the screen shows its empty text.
                    view.showRemindList(res.remindList != null ? res.remindList : new ArrayList<>());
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
