// Stand-in for mPaaS verify-identity com.alipay.mobile.verifyidentity.rpc.biz.MICRpcServiceBiz (not
// served): sends one request of the identity-check RPC through the framework's RPC service, which
// hands it to the metro server stand-in; that server keeps the verifications it asked for (see
// standin.metroserver.UserOperations). Blocks like any RPC, so callers run it off the main thread.
package com.alipay.mobile.verifyidentity.rpc.biz;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileic.core.model.rpc.MICRpcRequest;
import com.alipay.mobileic.core.model.rpc.MICRpcResponse;

public class MICRpcServiceBiz {

    /** The operation type the identity-check requests go under. */
    static final String OPERATION_TYPE = "mobileic.verify.dispatch";

    /** The identity-check RPC as the framework's RPC service calls it. */
    interface Facade {
        @OperationType(OPERATION_TYPE)
        MICRpcResponse dispatch(MICRpcRequest request);
    }

    public MICRpcServiceBiz() {
    }

    public MICRpcResponse dispatch(MICRpcRequest request) {
        RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
        return rpcService.getRpcProxy(Facade.class).dispatch(request);
    }
}
