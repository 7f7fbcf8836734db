package com.app.shanghai.metro.output;

/**
 * The amounts are doubles, so comparing them for equality needs a tolerance.
 */
public class DayTicketDetailFlowModel {
    public String orderTitle;
    public double discountAmount; //优惠金额
    public double orderAmount; //订单金额
    public double payAmount; //实付金额
    public String orderId; // 订单id
    public String orderDet; //优惠券明细 类型+面额+金额
    public String busiDay; //业务日期 yyyymmdd
    public String cashChkId;//钱包对账编号
    public String metroUid; //地铁id
    public String specialTicketId; //单程票id
    /**
     * For a discount given by Alipay, this is what the rider actually paid Alipay.
     */
    public double distributeAmount; //分销金额；对于支付宝赠 送的优惠，表示乘客实际付给支付宝的金额
    public String orderDatail; //订单明细描述
    public String createTime;
    public String payDay; //下单日期
    /**
     * On a reversal or refund, this points back to the earlier order.
     */
    public String relateId; //相关订单id 冲退时指向之前的订单id
    public String outboundTime; //离站时间
    public String updateTime;
    public String startStation;
    public String endStation;
}
