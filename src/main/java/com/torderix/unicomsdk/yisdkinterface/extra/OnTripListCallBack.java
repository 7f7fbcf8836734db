package com.torderix.unicomsdk.yisdkinterface.extra;

import com.torderix.unicomsdk.model.extra.result.TripListResult;

/**
 * 获取行程列表回调接口
 */
public interface OnTripListCallBack extends OnExtraSuperCallBack {
    /**
     *
     * @param tripList 行程列表
     */
    void onSuccess(TripListResult tripList);

}
