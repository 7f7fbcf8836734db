/*
 * Stand-in for the mPaaS RPC exception com.alipay.mobile.common.rpc.RpcException (mPaaS is not
 * served by any registry). The RpcService stand-in throws it when a call cannot be carried out
 * (an interface method without @OperationType, a request that cannot be written or an answer that
 * cannot be read); callers catch it around their RPC calls.
 */
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {

    private final int code;

    public RpcException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public RpcException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
