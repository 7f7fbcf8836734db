// Stand-in for mPaaS com.alipay.mobileic.core.model.rpc.MICRpcResponse (not served): the answer of the
// identity-check (verify identity) RPC, with the fields of the project's MICRpcResponsePB that the
// SMS screen and the verify-identity service read.
package com.alipay.mobileic.core.model.rpc;

public class MICRpcResponse {
    public boolean success;
    /** e.g. VALIDATECODE_VALIDATE_SUCCESS, VALIDATECODE_FAILURE, VALIDATECODE_EXPIRED. */
    public String verifyCode;
    public String verifyMessage;
    public String data;
    public String verifyId;
    public String token;
    /** The module to run next (e.g. "sms"), until the verification is finished. */
    public String nextStep;
    /** True once the verification is over; finishCode ("1000" verified) and finishMessage tell how. */
    public boolean finish;
    public String finishCode;
    public String finishMessage;
}
