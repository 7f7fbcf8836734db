/*
 * Success delivers the invoice page address as a string; failures go to error.
 */
package com.torderix.tjsdk.bwtinterface;

/**
 * 开发票H5地址
 */

public interface OnGetInvoiceUrlCallBack extends BaseCallBack {
    void success(String url);
}
