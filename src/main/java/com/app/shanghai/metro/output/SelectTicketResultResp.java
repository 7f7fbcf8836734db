/*
 * Response with an order list and two payable-amount fields, one a double and one a String;
 * nothing here keeps the two consistent.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class SelectTicketResultResp extends BaseResponse2 {
    /**
     * 订单信息
     * 支付成功返回多单，失败返回部分支付失败的订单
     */
    public List<AppOrderModel> orderList;
    /**
     * 应付金额
     */
    public double totalAmount;

    /**
     * 应付金额
     */
    public String tranSum;
}
