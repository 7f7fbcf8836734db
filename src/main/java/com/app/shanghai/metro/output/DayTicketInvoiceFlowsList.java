/*
 * Serializable response wrapper that adds a public list of DayTicketInvoiceFlows to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class DayTicketInvoiceFlowsList extends BaseResponse2 implements Serializable {
    public List<DayTicketInvoiceFlows> data;
}
