/*
 * Asks the data service for the notices of one line and passes the list from the answer to the
 * attached view.
 */
package com.app.shanghai.metro.ui.rundetails;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetNoticesRes;

/**
 * Loads the running notices of one line.
 */
public class RunningDetailsPresenter extends BasePresenter<RunningDetailsView> {

    private final DataService dataService;

    public RunningDetailsPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadNotices(String lineNo) {
        // Loading is shown before the request and hidden here only on success.
        view.showLoading();
        addSubscription(dataService.getNoticeByLineNo(lineNo, new BaseObserver<GetNoticesRes>(view) {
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
