/*
 * Carries the new page title as one string, handed on unchanged.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 设置页面标题
 */
public class TitleAction {
    public final String title;

    public TitleAction(String title) {
        this.title = title;
    }
}
