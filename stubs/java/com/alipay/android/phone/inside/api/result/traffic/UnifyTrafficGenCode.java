// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode (not served): the
// result codes of one Inside action.
package com.alipay.android.phone.inside.api.result.traffic;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum UnifyTrafficGenCode implements ResultCode {
    SUCCESS, FAILED, PARAMS_ILLEGAL
}
