/*
 * Serializable so the whole application, with the orders chosen for it, can move between screens
 * as one object. Its fields are public and nothing in the class checks them.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.AppOrderModel;
import java.io.Serializable;
import java.util.List;

/**
 * Invoice application filled in on the apply screens and confirmed in ApplySureDialog.
 */
public class AppInvoiceApply implements Serializable {
    public String payerBankAccount;
    public String payerRegisterAddress;
    public String payerTel;
    public String payerBankName;
    public String email;
    public String mobile;
    public String payerRegisterName;
    public String payerRegisterNo;
    /**
     * AppOrderModel has to be serializable as well, or serializing this object fails.
     */
    public List<AppOrderModel> invoiceOrderModelList;
    public String totalAmount;
    public String invoiceType;
    public String invoiceContent;
    public String aliUserId;
    public String isAuthorize;
}
