/*
 * Fetches one page of bills for the city code taken from CityCode.CityCodeDl and hands it to the
 * attached DaLianBillView. loadBills shows loading and asks DataService.getSzBillList with the
 * caller's cursor. Every outcome ends in showBills, with an empty list when the request fails or
 * errCode is not "9999".
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.dalian;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.SzBillDetail;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class DaLianBillPresenter extends DaLianBasePresenter {
    private DataService dataService;

    /**
     * Turned into text once, when the presenter is built.
     */
    private String cityCode = CityCode.CityCodeDl.getCityCode()+"";

    public DaLianBillPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadBills(String flowId) {
        view.showLoading();
        dataService.getSzBillList(flowId,cityCode,new ResponseCallback<SzBillRsp>(view) {
            @Override
            protected void onFailure(String code, String error) {
                DaLianBillPresenter.this.view.hideLoading();
                // An empty page still lets the view close its refresh and load-more indicators.
                DaLianBillPresenter.this.view.showBills(new ArrayList<SzBillDetail>());
            }

            @Override
            protected void onSuccess(SzBillRsp data) {
                if (StringUtils.equals(data.errCode,"9999")){
                    DaLianBillPresenter.this.view.showBills(data.data);
                }else {
                    DaLianBillPresenter.this.view.showBills(new ArrayList<SzBillDetail>());
                }
                DaLianBillPresenter.this.view.hideLoading();
            }
        });
    }
}
