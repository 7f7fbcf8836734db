// Stand-in for mPaaS verify-identity com.alipay.mobile.verifyidentity.rpc.biz.MICRpcServiceBiz (not
// served): sends an identity-check request. The identity-check service is a sign-in service this
// app does not reach, so every request answers unsuccessful, with no verify code.
package com.alipay.mobile.verifyidentity.rpc.biz;

import com.alipay.mobileic.core.model.rpc.MICRpcRequest;
import com.alipay.mobileic.core.model.rpc.MICRpcResponse;

public class MICRpcServiceBiz {

    public MICRpcServiceBiz() {
    }

    public MICRpcResponse dispatch(MICRpcRequest request) {
        MICRpcResponse response = new MICRpcResponse();
        response.success = false;
        response.verifyMessage = "identity check not available";
        return response;
    }
}
