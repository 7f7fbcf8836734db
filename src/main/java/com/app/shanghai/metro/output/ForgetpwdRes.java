/*
 * Response wrapper that adds securityRes, security_id and verify_id strings to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class ForgetpwdRes  extends BaseResponse2 {

    public String securityRes;
    public String  security_id;
    //子验证id
    public String  verify_id;

}
