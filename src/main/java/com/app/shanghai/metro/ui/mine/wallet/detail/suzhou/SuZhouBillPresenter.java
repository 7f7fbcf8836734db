/*
 * Loads one page of Suzhou trip records for SuZhouBillView. loadBills shows a loading state, then
 * asks DataService.getSzBillList for the page after a given flow id, under the Suzhou city code.
 * Both the failure and success callbacks answer the view through showBills, passing an empty list
 * on failure or on an unexpected errCode, and then hide loading.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;

import java.util.ArrayList;

public class SuZhouBillPresenter extends SuZhouBillBasePresenter {
    private DataService dataService;
    // 城市code
    private String cityCode = CityCode.CityCodeSz.getCityCode() + "";

    public SuZhouBillPresenter(DataService dataService) {
        this.dataService = dataService;
    }


    /**
     * The fragment sends an empty lastFlowId for the first page and the last row's flow id for
     * later pages.
     */
    void loadBills(String lastFlowId) {
        mView.showLoading();
        dataService.getSzBillList(lastFlowId, cityCode,
                new ResponseCallback<SzBillRsp>(mView) {
                    @Override
                    protected void onFailure(String code, String message) {
                        SuZhouBillPresenter.this.mView.hideLoading();
                        // An empty list still goes to showBills so the fragment's refresh and
                        // load-more indicators end.
                        SuZhouBillPresenter.this.mView.showBills(new ArrayList<>());
                    }


                    @Override
                    protected void onSuccess(SzBillRsp billRsp) {

                        // Only errCode "9999" passes the returned rows through; any other code
                        // yields an empty page.
                        if (StringUtils.equals(billRsp.errCode, "9999")) {
                            SuZhouBillPresenter.this.mView.showBills(billRsp.data);
                        } else {
                            SuZhouBillPresenter.this.mView.showBills(new ArrayList<>());
                        }
                        SuZhouBillPresenter.this.mView.hideLoading();


                    }
                });
    }

}
