/*
 * Plain request body with two public string fields; nothing here checks either value.
 */
package com.app.shanghai.metro.input;

/**
 * Quick login request: the third-party login source ("alipay", "wechat", "unionPay") and the auth
 * code that source handed out.
 */
public class PostQuickLogin {
    public String loginSource;
    public String authCode;
}
