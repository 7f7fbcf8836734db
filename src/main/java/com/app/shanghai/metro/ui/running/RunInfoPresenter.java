/*
 * Asks the data service for the running notices and passes the list from the answer to the
 * attached view.
 */
package com.app.shanghai.metro.ui.running;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetNoticesRes;

/**
 * Loads the running notices of every line.
 */
public class RunInfoPresenter extends BasePresenter<RunInfoView> {

    private final DataService dataService;

    public RunInfoPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadNotices() {
        // Loading is shown before the request and hidden here only on success.
        view.showLoading();
        addSubscription(dataService.getNotices("", "", "", new BaseObserver<GetNoticesRes>(view) {
            @Override
            protected void onSuccess(GetNoticesRes res) {
                // With no view attached, the answer is dropped.
                if (view != null) {
                    view.hideLoading();
                    view.showNotices(res.noticeList);
                }
            }
        }));
    }
}
