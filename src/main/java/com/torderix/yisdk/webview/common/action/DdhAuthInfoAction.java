/*
 * Holds one authorization result as three unparsed strings (code, message and result payload),
 * stored exactly as given.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 大都会授权结果
 */
public class DdhAuthInfoAction {
    public final String code;
    public final String msg;
    public final String result;

    public DdhAuthInfoAction(String code, String msg, String result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
    }
}
