/*
 * Serializable public-field record of one invoice application, holding ids, payer register fields,
 * contact fields and status text.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class InvoiceApplyModel implements Serializable{

    public String applyId;
    public String invoiceStatusInfo;
    public String invoiceType;
    public String payerregistername;
    public String orderType;
    public String payerregisteraddress;
    public String invoiceContent;
    public String isAuthorize;
    /**
     * modifyTime is a String while createTime is a primitive long that defaults to 0, so the two
     * times need different handling; amount is also a String.
     */
    public String modifyTime;
    public String amount;
    public String email;
    public String mobile;
    public String payerregisterno;
    public long createTime;
}
