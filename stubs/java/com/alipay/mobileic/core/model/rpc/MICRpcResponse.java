// Stand-in for mPaaS com.alipay.mobileic.core.model.rpc.MICRpcResponse (not served): the answer of the
// identity-check (verify identity) RPC.
package com.alipay.mobileic.core.model.rpc;

public class MICRpcResponse {
    public boolean success;
    /** e.g. VALIDATECODE_VALIDATE_SUCCESS, VALIDATECODE_FAILURE, VALIDATECODE_EXPIRED. */
    public String verifyCode;
    public String verifyMessage;
    public String data;
}
