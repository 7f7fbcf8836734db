package com.torderix.unicomsdk.yisdkinterface.extra;

import com.torderix.unicomsdk.model.extra.result.LinesResult;

/**
 * 获取线路信息回调接口
 */
public interface OnGetLinesCallBack extends OnExtraSuperCallBack {
    /**
     *
     * @param linesInfo 线路信息
     */
    void onSuccess(LinesResult linesInfo);

}
