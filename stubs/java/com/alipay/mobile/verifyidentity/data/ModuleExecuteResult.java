// Stand-in for mPaaS verify-identity com.alipay.mobile.verifyidentity.data.ModuleExecuteResult (not
// served): what a verification module hands back when it finishes, here the server's last response.
package com.alipay.mobile.verifyidentity.data;

import com.alipay.mobileic.core.model.rpc.MICRpcResponse;

public class ModuleExecuteResult {
    private MICRpcResponse micRpcResponse;

    public ModuleExecuteResult() {
    }

    public MICRpcResponse getMICRpcResponse() {
        return micRpcResponse;
    }

    public void setMICRpcResponse(MICRpcResponse micRpcResponse) {
        this.micRpcResponse = micRpcResponse;
    }
}
