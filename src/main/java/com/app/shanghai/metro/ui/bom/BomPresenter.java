/*
 * Presenter for the self-service ticket screen. It sends the cloud ticket request through
 * DataService and routes the reply to the attached BomView by error code, and it builds and stores
 * travel records. The view must be attached before requestCloudBom, since that method calls view
 * methods before any null check.
 */
package com.app.shanghai.metro.ui.bom;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import abc.travel.DayTickGuard;

import java.util.Date;
import java.util.Map;

public class BomPresenter extends BomBasePresenter {

    private DataService dataService;

    public BomPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * 请求进站BOM
     *
     * @param model
     */
    public void requestCloudBom(CloudBomInfoReq model) {
        view.showLoading();

        // The subscription is handed to the base presenter's addSubscription, which holds it for
        // the presenter.
        addSubscription(dataService.getCloudBomInfo(model, new ResponseCallbackWithToast<CloudBomInfoRes>(view.context()) {
            @Override
            protected void next(CloudBomInfoRes data) {
                // The view is checked again because the reply can arrive after the screen has
                // detached.
                if (view != null) {
                    view.hideLoading();
                    // "9999" is the only success code and goes to handleCloudBomResult. "0099"
                    // shows a blocking attention dialog, and any other code only shows the message
                    // text.
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.handleCloudBomResult(data);
                    } else {
                        if (TextUtils.equals(data.errCode, "0099")) {
                            view.showAttentionDialog(data.errMsg);
                        } else {
                            view.showMsg(data.errMsg);
                        }
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                }
            }
        }));
    }

    public TravelRecordModel saveTravelRecord(Context mContext, Map<String, String> map, int ruleType) {
        TravelRecordModel model = new TravelRecordModel();
        model.setMobile(AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().userMobile : "");
        // The serial number is the current time in epoch milliseconds as text, so two records
        // saved in the same millisecond get the same value.
        model.setSerialNo(new Date().getTime() + "");
        // Rule type 1 stores only the in-station side, with mark "01000000". Any other value
        // stores both the out and in sides, with mark "10000000".
        if (1 == ruleType) {
            model.setInStationName(map.get("inStationName"));
            model.setInTime(map.get("inTime"));
            // Station number and gate number are concatenated: "0123" and "04" give "012304". A
            // missing map key contributes the text "null".
            model.setInNumber(map.get("inStationNo") + map.get("inGateNo"));
            model.setMark("01000000");
        } else {
            model.setOutStationName(map.get("outStationName"));
            model.setOutTime(map.get("outTime"));
            model.setOutNumber(map.get("outStationNo") + map.get("outGateNo"));
            model.setMark("10000000");
            model.setInStationName(map.get("inStationName"));
            model.setInTime(map.get("inTime"));
            model.setInNumber(map.get("inStationNo") + map.get("inGateNo"));
        }
        model.setCardType(map.get("cardType"));
        // The record is persisted through DayTickGuard before being returned, so the caller's copy
        // is already saved.
        DayTickGuard.saveTravelRecord(mContext, model);
        return model;
    }
}
