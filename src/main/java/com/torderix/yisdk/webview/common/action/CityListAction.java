/*
 * Asks for one user's city list. The two callback fields name the page functions that receive the
 * answer or the failure.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 取城市列表，结果以H5回调函数名回传
 */
public class CityListAction {
    public final String userId;
    public final String successCallBack;
    public final String failCallBack;

    public CityListAction(String userId, String successCallBack, String failCallBack) {
        this.userId = userId;
        this.successCallBack = successCallBack;
        this.failCallBack = failCallBack;
    }
}
