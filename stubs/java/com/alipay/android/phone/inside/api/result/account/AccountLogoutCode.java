// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.account.AccountLogoutCode (not served): the
// result codes of one Inside action.
package com.alipay.android.phone.inside.api.result.account;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum AccountLogoutCode implements ResultCode {
    SUCCESS("account_logout_9000", "退出成功"),
    FAILED("account_logout_8000", "退出失败");

    private final String value;
    private final String memo;

    AccountLogoutCode(String value, String memo) {
        this.value = value;
        this.memo = memo;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getMemo() {
        return memo;
    }

}
