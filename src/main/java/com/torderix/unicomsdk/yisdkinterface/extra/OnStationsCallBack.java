package com.torderix.unicomsdk.yisdkinterface.extra;

import com.torderix.unicomsdk.model.extra.result.StationsResult;

/**
 * 获取线路下车站信息回调接口
 */
public interface OnStationsCallBack extends OnExtraSuperCallBack {
    /**
     *
     * @param stationsInfo 线路下车站信息
     */
    void onSuccess(StationsResult stationsInfo);

}
