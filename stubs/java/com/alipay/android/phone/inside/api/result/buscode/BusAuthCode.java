// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.buscode.BusAuthCode (not served): the
// result codes of one Inside action.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusAuthCode implements ResultCode {
    SUCCESS("bus_auth_9000", "授权成功"),
    FAILED("bus_auth_8000", "授权失败"),
    TIMEOUT("bus_auth_timeout", "授权超时"),
    PARAMS_ILLEGAL("bus_auth_params_illegal", "参数错误"),
    ALIPAY_NOT_INSTALL("bus_auth_alipay_not_install", "未安装支付宝"),
    ALIPAY_SIGN_ERROR("bus_auth_alipay_sign_error", "支付宝签名错误"),
    ALIPAY_VERSION_UNMATCH("bus_auth_alipay_version_unmatch", "支付宝版本不匹配");

    private final String value;
    private final String memo;

    BusAuthCode(String value, String memo) {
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
