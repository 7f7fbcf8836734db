// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.account.AccountLogoutCode (not served): the
// result codes of one Inside action.
package com.alipay.android.phone.inside.api.result.account;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum AccountLogoutCode implements ResultCode {
    SUCCESS, FAILED
}
