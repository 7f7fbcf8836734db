/*
 * All four values are plain strings; nothing here checks the code or the password before they are
 * sent.
 */
package com.app.shanghai.metro.output;

/**
 * Register request: the phone (mobile, with its country code area), the SMS verifyCode sent for
 * registering, and the password of the new account.
 */
public class UserRegisterPostReq {
    public String area;
    public String mobile;
    public String verifyCode;
    public String password;
}
