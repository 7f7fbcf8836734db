/*
 * Declares an external service for device tokens: initToken starts initialisation and reports a
 * client key and error code through InitResultListener, after which getTokenResult returns the
 * client key, apdid token and apdid.
 */
package com.alipay.mpaasdeviceidopen.api;

import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class DeviceTokenClinetService extends ExternalService {

    public static class TokenResult {

        public String clientKey;
        public String apdidToken;
        public String apdid;
    }

    public static interface InitResultListener {
        Class sInjector = String.class;

        public void onResult(String clientKey, int errorCode);
    }

    /**
     * 初始化Token，结果在initResultListener中回调
     */
    abstract public void initToken(String pid, String appName, InitResultListener initResultListener);

    /**
     * 获取Token相关信息结果，此方法如果返回空，需初始化
     */
    abstract public TokenResult getTokenResult();
}
