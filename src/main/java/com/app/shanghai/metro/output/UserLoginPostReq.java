/*
 * Example: with area null, mobile and verifyCode set and password null, the request is an SMS
 * login under country code 86.
 */
package com.app.shanghai.metro.output;

/**
 * Login request: the phone (mobile, with its country code area; null area means 86) and either the
 * password or the SMS verifyCode sent for login. deviceToken is the risk-control device token.
 */
public class UserLoginPostReq {
    public String area;
    public String mobile;
    public String password;
    public String verifyCode;
    public String deviceToken;
}
