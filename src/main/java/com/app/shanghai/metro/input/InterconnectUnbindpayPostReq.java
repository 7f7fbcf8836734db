/*
 * Unbind request with a payment number and a merchant ID; both fields start null.
 */
package com.app.shanghai.metro.input;

public class InterconnectUnbindpayPostReq {
    public String payNumber;


    //支付失败或者用户主动取消支付时，该参数必填，不能为空    10
    public String merchantId;
}
