/*
 * Response wrapper that adds a single securityRes string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class ForgetPwdRiskConfirmRes extends BaseResponse2 {

    public String securityRes;
}
