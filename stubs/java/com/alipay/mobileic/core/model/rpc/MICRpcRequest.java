// Stand-in for mPaaS com.alipay.mobileic.core.model.rpc.MICRpcRequest (not served): one request of the
// identity-check (verify identity) RPC.
package com.alipay.mobileic.core.model.rpc;

public class MICRpcRequest {
    public String verifyId;
    public String module;
    public String token;
    public String action;
    public String data;
}
