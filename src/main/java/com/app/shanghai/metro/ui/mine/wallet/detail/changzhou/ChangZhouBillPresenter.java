/*
 * Presenter that fetches one page of bills for the Changzhou city code through DataService and
 * passes the result to the attached ChangZhouBillView. loadBills uses the view field, so
 * attachView must run before the first call. Every response, success or failure, ends in
 * showBills, which the fragment relies on to stop its spinners.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.SzBillDetail;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class ChangZhouBillPresenter extends ChangZhouBillBasePresenter{
    /**
     * Supplied through the constructor by ChangZhouBillPresenter_Factory and used for every load.
     */
    private DataService dataService;
    /**
     * Computed once per presenter as the Changzhou city code in text form.
     */
    private String cityCode = CityCode.CityCodeCz.getCityCode() + "";

    public ChangZhouBillPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadBills(String flowId) {
        // Loading is shown before the request, and both callbacks hide it again.
        view.showLoading();
        // The view is also handed to ResponseCallback. flowId is passed through unchanged: "" for
        // the first page, or the last row's id for the next one.
        dataService.getSzBillList(flowId, cityCode, new ResponseCallback<SzBillRsp>(view) {

            @Override
            protected void onSuccess(SzBillRsp billRsp) {
                // Only errCode "9999" delivers data. Any other code shows an empty list, which
                // still ends the refresh spinners through showBills.
                if (StringUtils.equals(billRsp.errCode, "9999")) {
                    view.showBills(billRsp.data);
                } else {
                    view.showBills(new ArrayList<SzBillDetail>());
                }
                view.hideLoading();
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
                // Errors also deliver an empty list, so the fragment finishes refresh and
                // load-more as it does for an empty success.
                view.showBills(new ArrayList<SzBillDetail>());

            }
        });
    }
}
