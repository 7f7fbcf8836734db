/*
 * Wraps a single invoice address String with a getter and setter; it is null until set and is not
 * validated.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPInvoiceURLResBean implements Serializable {
    private String invoiceAddress;

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }
}
