/*
 * QR code fetch or refresh request: card number, pid, metro type and token.
 */
package com.app.shanghai.metro.output;

public class UserGetqrcodeorrefreshGetReq {
    public String cardNo;
    public String pid;
    public String metroType;
    public String token;
}
