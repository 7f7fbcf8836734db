/*
 * Handles the reply to the default travel-flow request. When errCode is 9999 and the flow list is
 * not null, it saves the flows through DayTickGuard, and FlowClearReloadCallback then rebuilds the
 * list from all stored records. Any other code is sent to the view's onError. When the request
 * fails, it clears the list, rebuilds it from the records already stored and then reports the
 * message.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.output.TravelFlowListRes;
import com.app.shanghai.metro.output.TravelFlowModel;

import abc.travel.DayTickGuard;

import java.util.List;

class FlowListSubscriber extends ResponseCallbackWithToast<TravelFlowListRes> {
    final RidingRecordPresenter presenter;
    final Context context;

    FlowListSubscriber(RidingRecordPresenter ridingRecordPresenter, Context view, Context context) {
        super(view);
        this.presenter = ridingRecordPresenter;
        this.context = context;
    }

    @Override
    protected void next(TravelFlowListRes res) {
        presenter.hasLoaded = true;
        if (presenter.view != null) {
            if (TextUtils.equals("9999", res.errCode)) {   //9999 表示成功,其它为错误码...
                List<TravelFlowModel> travelFlowList = res.travelFlowList;

                // When the code means success but the list is null, the view is not touched, so no
                // showRecords call follows.
                if (null != travelFlowList) {

                    // 删除所有数据，重新查询即可
                    DayTickGuard.saveTravelFlows(context, travelFlowList, new FlowClearReloadCallback(this));
                }

            } else {
                presenter.view.onError(res.errMsg);
            }
        }
    }
    @Override
    protected void onError(String errCode, String errMsg) {
        if (presenter.view != null) {
            presenter.pinnedRecords.clear();
            presenter.loadAllRecords(context);
            presenter.view.onError(errMsg);
        }
    }
}
