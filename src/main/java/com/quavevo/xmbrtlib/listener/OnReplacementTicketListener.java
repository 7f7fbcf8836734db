/*
 * Callback pair for a replacement ticket: success carries site, agmNum, type, time and bean;
 * failure carries a code and a message.
 */
package com.quavevo.xmbrtlib.listener;

import com.quavevo.xmbrtlib.bean.TransactionBean;

/**
 * 补票结果：type 1补进站、2补出站，time为补票时间（秒）
 */
public interface OnReplacementTicketListener {
    void onReplacementSuccess(String siteName, String siteId, String agmNum, int type, int time, TransactionBean transactionBean);

    void onReplacementFailed(int errorCode, String errorMsg);
}
