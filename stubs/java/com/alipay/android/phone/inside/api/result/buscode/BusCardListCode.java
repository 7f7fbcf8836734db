// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.buscode.BusCardListCode (not
// served): the result codes of the card-list query action (BusCardListModel).
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusCardListCode implements ResultCode {
    SUCCESS("bus_cardlist_9000", "查询成功"),
    FAILED("bus_cardlist_8000", "查询失败");

    private final String value;
    private final String memo;

    BusCardListCode(String value, String memo) {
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
