/*
 * Request to send a verification code to a mobile number, with its area and type.
 */
package com.app.shanghai.metro.input;

public class PostSendVerificationCode {
    public String area;
    public String type;
    public String mobile;
}
