/*
 * Carries one native call from the page: the target tag, the function name, the raw params string
 * and the current page id as a long.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * H5调用原生功能：目标对象、方法名、参数和当前页面编号
 */
public class NativeCallAction {
    public final String tag;
    public final String functionName;
    public final String params;
    public final long currentId;

    public NativeCallAction(String tag, String functionName, String params, long currentId) {
        this.tag = tag;
        this.functionName = functionName;
        this.params = params;
        this.currentId = currentId;
    }
}
