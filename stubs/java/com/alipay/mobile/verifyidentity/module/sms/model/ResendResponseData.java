// Stand-in for mPaaS verify-identity module.sms.model.ResendResponseData (not served): the data of a
// "send the SMS code again" answer, parsed from JSON.
package com.alipay.mobile.verifyidentity.module.sms.model;

public class ResendResponseData {
    /** e.g. VALIDATECODE_SEND_SUCCESS or VALIDATECODE_SEND_TIMES_LIMIT. */
    public String code;
    public String message;
}
