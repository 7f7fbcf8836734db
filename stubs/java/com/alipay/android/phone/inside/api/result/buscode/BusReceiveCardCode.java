// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode (not served): the
// result codes of one Inside action.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusReceiveCardCode implements ResultCode {
    SUCCESS("bus_receivecard_9000", "领卡成功"),
    FAILED("bus_receivecard_8000", "领卡失败"),
    TIMEOUT("bus_receivecard_timeout", "领卡超时"),
    PARAMS_ILLEGAL("bus_receivecard_params_illegal", "参数错误"),
    ALIPAY_NOT_INSTALL("bus_receivecard_alipay_not_install", "未安装支付宝"),
    ALIPAY_SIGN_ERROR("bus_receivecard_alipay_sign_error", "支付宝签名错误"),
    ALIPAY_UNMATCH("bus_receivecard_alipay_unmatch", "支付宝账户不匹配");

    private final String value;
    private final String memo;

    BusReceiveCardCode(String value, String memo) {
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
