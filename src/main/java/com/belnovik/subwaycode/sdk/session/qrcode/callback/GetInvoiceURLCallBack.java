/*
 * Success passes a single String result, and failure keeps the inherited integer-code signature.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface GetInvoiceURLCallBack extends RPBaseCallBack {

    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(String result);

}
