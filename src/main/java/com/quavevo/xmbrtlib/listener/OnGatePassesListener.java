/*
 * Callback pair for a gate pass: success carries station, site, agmNum, direction, time and the
 * full bean; failure carries only a code.
 */
package com.quavevo.xmbrtlib.listener;

import com.quavevo.xmbrtlib.bean.TransactionBean;

/**
 * 过闸结果：passWay 1进站、2出站，time为交易时间（秒）
 */
public interface OnGatePassesListener {
    void onPassesSuccess(String stationName, String siteCode, String agmNum, int passWay, int time, TransactionBean transactionBean);

    void onPassesFailed(int code);
}
