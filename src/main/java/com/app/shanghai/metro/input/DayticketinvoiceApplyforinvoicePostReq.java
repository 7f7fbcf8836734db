/*
 * Invoice application request that joins order IDs with hyphens and names the payment account; it
 * is Java-serializable.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class DayticketinvoiceApplyforinvoicePostReq implements Serializable {
    //开票订单号串，用"-"连接，作为一张发票开
    public String orderIdList;
    //用于确定用户，该值由银行统一管理，通过专门的接口下发至App,如果有多个交易账号，可以传任意一个，后台查到也是同一份银联传来的数据
    public String metroPayType;
}
