/*
 * A marker action with no data; its class alone is the request.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 定位当前坐标并回传H5
 */
public class CoordinatesAction {

    public CoordinatesAction() {
    }
}
