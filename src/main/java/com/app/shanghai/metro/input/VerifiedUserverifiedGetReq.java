/*
 * Identity verification request: certificate number, certificate type and real name, all strings.
 */
package com.app.shanghai.metro.input;

public class VerifiedUserverifiedGetReq {
    public String certNo;
    public String certType;
    public String realName;
}
