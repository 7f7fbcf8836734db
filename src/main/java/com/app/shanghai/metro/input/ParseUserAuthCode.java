/*
 * Holds two auth codes and a login source, all as strings.
 */
package com.app.shanghai.metro.input;

public class ParseUserAuthCode {
    public String authCode;
    public String alipayAuthCode;
    public String loginSource;
}
