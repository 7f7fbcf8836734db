/*
 * Handles the reply to a travel-flow request that was made with a QR code index. A reply with
 * errCode 9999 and a flow list goes to DayTickGuard.saveTravelFlows, and its finish callback then
 * rebuilds the records for this page. Any other code goes to the view's onError. A failed request
 * still rebuilds the list from all stored records before it reports the error.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.output.TravelFlowListRes;
import com.app.shanghai.metro.output.TravelFlowModel;

import abc.travel.DayTickGuard;

import java.util.List;

class DayFlowListSubscriber extends ResponseCallback<TravelFlowListRes> {
    final Context context;
    final RidingRecordPresenter presenter;
    /**
     * The index passed by loadFlowsByIndex; DayClearReloadCallback reads it to query that page.
     */
    final int page;

    DayFlowListSubscriber(RidingRecordPresenter ridingRecordPresenter, BaseView view, Context context, int i) {
        super(view);
        this.presenter = ridingRecordPresenter;
        this.context = context;
        this.page = i;
    }

    @Override
    protected void onFailure(String errCode, String errMsg) {
        if (presenter.view != null) {
            presenter.pinnedRecords.clear();
            presenter.loadAllRecords(context);
            presenter.view.onError(errMsg);
        }
    }

    @Override
    protected void onSuccess(TravelFlowListRes res) {
        // Set before the view check, so it becomes true even after the view has detached.
        presenter.hasLoaded = true;
        if (presenter.view != null) {
            if (TextUtils.equals("9999", res.errCode)) {   //9999 表示成功,其它为错误码...
                List<TravelFlowModel> travelFlowList = res.travelFlowList;

                if (null != travelFlowList) {

                    // 删除所有数据，重新查询即可
                    DayTickGuard.saveTravelFlows(context, travelFlowList, new DayClearReloadCallback(this));
                }
            } else {
                presenter.view.onError(res.errMsg);
            }
        }

    }
}
