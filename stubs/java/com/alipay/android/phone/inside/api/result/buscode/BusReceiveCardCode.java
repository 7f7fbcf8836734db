// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode (not served): the
// result codes of one Inside action.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusReceiveCardCode implements ResultCode {
    SUCCESS, FAILED, TIMEOUT, PARAMS_ILLEGAL, ALIPAY_NOT_INSTALL, ALIPAY_SIGN_ERROR, ALIPAY_UNMATCH
}
