/*
 * A marker action with no data; its class alone is the request.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 查询定位权限状态
 */
public class PositionAction {

    public PositionAction() {
    }
}
