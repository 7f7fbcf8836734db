/*
 * Asks the host to open a user for memberId, with cityId possibly null.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 请宿主开通用户（cityId可为空）
 */
public class CreateUserAction {
    public final String memberId;
    public final String cityId;

    public CreateUserAction(String memberId, String cityId) {
        this.memberId = memberId;
        this.cityId = cityId;
    }
}
