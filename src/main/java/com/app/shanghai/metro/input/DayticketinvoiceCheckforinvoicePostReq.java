/*
 * Java-serializable request carrying, as one string, the invoice orders whose status is to be
 * checked.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class DayticketinvoiceCheckforinvoicePostReq implements Serializable {

    //需要校验状态的发票订单，发票订单数组
    public String invoices;


}
