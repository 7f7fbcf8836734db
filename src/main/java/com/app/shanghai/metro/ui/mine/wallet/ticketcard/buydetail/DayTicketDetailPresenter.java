/*
 * Fetches the ticket config for a code and pay type from the data service and hands a successful
 * response to the view's showConfigDetail.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;

public class DayTicketDetailPresenter extends DayTicketDetailBasePresenter {

    private DataService dataService;

    public DayTicketDetailPresenter(DataService service) {
        this.dataService = service;
    }

    void loadConfigDetail(String code, String type) {
        // The observer is given the current view, so attachView must have run before this; only
        // onSuccess is overridden here.
        dataService.getDayTicketConfigDetail(code, type, new BaseObserver<DayTicketConfigDetailRsp>(view) {
            @Override
            protected void onSuccess(DayTicketConfigDetailRsp rsp) {
                view.showConfigDetail(rsp);
            }
        });
    }
}
