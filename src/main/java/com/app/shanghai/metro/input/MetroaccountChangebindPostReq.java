/*
 * Holds the country code area, a verification code and a mobile number, all as strings.
 */
package com.app.shanghai.metro.input;

public class MetroaccountChangebindPostReq {
    public String area;
    public String verifyCode;
    public String mobile;
}
