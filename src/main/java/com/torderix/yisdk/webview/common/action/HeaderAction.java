/*
 * Describes the title-bar right button and the page function that its click calls with params.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 设置标题栏右侧按钮（文字或图片），点击时以functionName回调H5
 */
public class HeaderAction {
    public final String name;
    public final String functionName;
    public final String params;
    public final String imageUrl;

    /**
     * This shorter form delegates with imageUrl set to null, for a button that has no image.
     */
    public HeaderAction(String name, String functionName, String params) {
        this(name, functionName, params, null);
    }

    public HeaderAction(String name, String functionName, String params, String imageUrl) {
        this.name = name;
        this.functionName = functionName;
        this.params = params;
        this.imageUrl = imageUrl;
    }
}
