/*
 * Serializable request bean carrying the single order number whose sign result is queried, with
 * plain accessors and no validation.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.req;

import java.io.Serializable;

/**
 * 查询支付渠道签约结果：只带签约订单号
 */
public class RPQuerySignResultReqBean implements Serializable {
    private String orderNum; //签约订单号

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
