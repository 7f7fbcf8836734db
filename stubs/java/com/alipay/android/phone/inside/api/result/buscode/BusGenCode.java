// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.buscode.BusGenCode (not served): the
// result codes of the bus-code generation action (BusGenModel). 7000 asks for a new authorisation,
// 7001 for the card to be received first.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusGenCode implements ResultCode {
    SUCCESS("bus_gen_code_9000", "生码成功"),
    FAILED("bus_gen_code_8000", "生码失败"),
    AUTH_INVALID("bus_gen_code_7000", "授权失效，请重新授权"),
    CARD_NOT_RECEIVED("bus_gen_code_7001", "未领卡");

    private final String value;
    private final String memo;

    BusGenCode(String value, String memo) {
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
