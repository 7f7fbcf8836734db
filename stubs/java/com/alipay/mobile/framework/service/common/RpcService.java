/*
 * Stand-in for the mPaaS RPC service com.alipay.mobile.framework.service.common.RpcService (mPaaS is
 * not served by any registry). getRpcProxy(Class) answers a java.lang.reflect.Proxy of an RPC
 * interface such as MetroApiService: each call writes its arguments as a JSON array (fastjson),
 * hands it with the method's @OperationType value to the in-process metro server stand-in
 * (standin.metroserver.MetroServer) and parses the JSON answer into the method's declared return
 * type. The proxy blocks like the real one, so callers run it off the main thread. Nothing goes to
 * the network.
 */
package com.alipay.mobile.framework.service.common;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.annotation.OperationType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import standin.metroserver.MetroServer;

public class RpcService {

    /** Error code of a call that could not be made or whose answer could not be read. */
    public static final int CLIENT_ERROR = 6000;

    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                OperationType operationType = method.getAnnotation(OperationType.class);
                if (operationType == null) {
                    throw new RpcException(CLIENT_ERROR, method.getName() + " has no @OperationType");
                }
                String requestData = JSON.toJSONString(args == null ? new Object[0] : args);
                String answer = MetroServer.get().handle(operationType.value(), requestData);
                try {
                    return JSON.parseObject(answer, method.getGenericReturnType());
                } catch (RuntimeException e) {
                    throw new RpcException(CLIENT_ERROR, "unreadable answer to " + operationType.value(), e);
                }
            }
        });
    }
}
