/*
 * A marker action with no data; its class alone is the request.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 恢复屏幕亮度
 */
public class LightRestoreAction {

    public LightRestoreAction() {
    }
}
