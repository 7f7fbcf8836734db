/*
 * A plain request whose fields are all public strings.
 */
package com.app.shanghai.metro.input;

/**
 * Forgotten password, step 1: mobile, verification code, new password, and the country code area.
 */
public class ForgetpwdReq {
    public String mobile;
    public String verifyCode;
    public String password;
    public String area;

    /**
     * area is not set here; the caller assigns it afterwards, or it stays null.
     */
    public ForgetpwdReq(String mobile, String verifyCode, String password) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.password = password;
    }
}
