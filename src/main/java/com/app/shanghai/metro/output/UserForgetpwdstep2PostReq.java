/*
 * Second step of a forgotten password: the device token plus a ForgetpwdReq body.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.input.ForgetpwdReq;

public class UserForgetpwdstep2PostReq {
    public String deviceToken;
    public ForgetpwdReq _requestBody;
}
