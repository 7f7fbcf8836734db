/*
 * Serializable bundle of a QR code index, a token string and a payment type string.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class DayTickBean implements Serializable {
    //二维码index
    public int qrCodeIndex;
    //bom返回的字符串
    public String accountToken;
    //支付方式
    public String metropayType;
}
