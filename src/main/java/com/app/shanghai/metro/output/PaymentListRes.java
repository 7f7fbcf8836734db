/*
 * Response that adds one ArrayList of Payment entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class PaymentListRes extends BaseResponse2 {
    /**
     * 可用的支付宝或百行支付的金额集合（前端需要前置样式）
     */
    public ArrayList<Payment> paymentList;
}
