/*
 * Carries one ride-code request for a user's card plus a tour user and tour card. callBack and
 * failCallBack name the page functions for the result.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 取乘车码，结果以H5回调函数名回传
 */
public class QrCodeAction {
    public final String serviceScope;
    public final String userId;
    public final String cardId;
    public final String tourUserId;
    public final String tourCard;
    public final String callBack;
    public final String failCallBack;

    /**
     * All seven arguments are strings in a fixed order, so swapping two compiles without warning.
     */
    public QrCodeAction(String serviceScope, String userId, String cardId, String tourUserId, String tourCard, String callBack, String failCallBack) {
        this.serviceScope = serviceScope;
        this.userId = userId;
        this.cardId = cardId;
        this.tourUserId = tourUserId;
        this.tourCard = tourCard;
        this.callBack = callBack;
        this.failCallBack = failCallBack;
    }
}
