/*
 * Holds the SDK start-up values: service address, app key and secret, which are set together, and
 * the user login info, which is set separately and may stay null.
 */
package com.zentevio.qdmetro.qrcode.entity;

/**
 * SDK初始化信息
 */
public class SdkInitializeBean {

    /**
     * 服务地址，由init的第一个参数给出
     */
    public String networkUrl;

    public String appKey;

    public String appSecret;

    /**
     * 用户登录信息
     */
    public String sdkUserInfo;

    /**
     * Replaces all three start-up values at once. No setter exists for a single one, so callers
     * must pass all three again to change any of them.
     */
    public void setSdkInitInfo(String networkUrl, String appKey, String appSecret) {
        this.networkUrl = networkUrl;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void setSdkUserInfo(String sdkUserInfo) {
        this.sdkUserInfo = sdkUserInfo;
    }

    public String getSdkUserInfo() {
        return sdkUserInfo;
    }

    public String getNetworkUrl() {
        return networkUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
