/*
 * Carries a single cityCode string.
 */
package com.app.shanghai.metro.input;

public class InterconnectGetpaylistPostReq {
    public String cityCode;
}
