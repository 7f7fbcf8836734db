/*
 * Process-info request made of a request type plus the applicant's name and phone.
 */
package com.app.shanghai.metro.input;

public class ReceivethingsApplyprocessinfoPostReq {
    public String requestType;
    public String name;
    public String phone;
}
