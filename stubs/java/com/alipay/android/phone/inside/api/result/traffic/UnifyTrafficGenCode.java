// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode (not served): the
// result codes of one Inside action.
package com.alipay.android.phone.inside.api.result.traffic;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum UnifyTrafficGenCode implements ResultCode {
    SUCCESS("unify_traffic_gen_9000", "生码成功"),
    FAILED("unify_traffic_gen_8000", "生码失败"),
    PARAMS_ILLEGAL("unify_traffic_gen_params_illegal", "参数错误");

    private final String value;
    private final String memo;

    UnifyTrafficGenCode(String value, String memo) {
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
