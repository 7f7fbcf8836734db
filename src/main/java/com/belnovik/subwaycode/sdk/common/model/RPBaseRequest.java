/*
 * Holds the request envelope sent with each call: platform and caller credentials, app and device
 * details, signing and encryption settings, a timestamp, user identity and a business payload of
 * type T. Every field is set and read on its own through plain accessors. Nothing is validated,
 * derived or computed here, so each field holds exactly what the caller last set. String fields
 * start as null and fromSdk starts as false until a setter changes them.
 */
package com.belnovik.subwaycode.sdk.common.model;

public class RPBaseRequest<T> {
    /**
     * 平台appId
     */
    private String appId;

    /**
     * 接入方appSecret
     */
    private String appSecret;

    /**
     * 渠道方appToken 上送
     */
    private String appToken;

    /**
     * 应用版本号
     */
    private String appVersion;

    /**
     * Has no Javadoc of its own; like the other strings it is stored as given and starts as null.
     */
    private String queryH5;

    /**
     * 接口的业务参数
     */
    private T reqData;

    /**
     * 设备mac
     */
    private String mac;

    /**
     * 设备Id
     */
    private String deviceId;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 返回前端的地址
     */
    private String redirectUrl;

    /**
     * 用户凭证登录授权：用户登录授权
     */
    private String authToken;

    /**
     * 加密信息
     */
    private String encryptType;

    /**
     * 签名信息
     */
    private String sign;

    /**
     * 签名方式
     */
    private String signType;

    /**
     * 场景code
     */
    private String scope;

    /**
     * 时间戳
     */
    private String ts;

    /**
     * 接口版本号
     */
    private String version;

    /**
     * 当前用户id
     */
    private String userId;

    /**
     * 应用授权ID
     */
    private String openId;

    /**
     * 字符编码
     */
    private String charset;

    /**
     * 标记请求是否来自SDK
     */
    private boolean fromSdk;

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the stored secret unchanged; nothing in this class masks or transforms it.
     */
    public String getAppSecret() {
        return appSecret;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCharset() {
        return charset;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public String getMac() {
        return mac;
    }

    public String getOpenId() {
        return openId;
    }

    public String getQueryH5() {
        return queryH5;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * The type of the payload is fixed by T when the request is declared, so each endpoint can
     * carry its own parameter object in the same envelope.
     */
    public T getReqData() {
        return reqData;
    }

    public String getScope() {
        return scope;
    }

    /**
     * Only returns what setSign stored; no signature is computed or checked in this class.
     */
    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    /**
     * The timestamp is held as a String, so this class enforces no unit or format.
     */
    public String getTs() {
        return ts;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * A primitive boolean, so it reads false until setFromSdk(true) is called, never null.
     */
    public boolean isFromSdk() {
        return fromSdk;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * Sets the only non-String field apart from the payload.
     */
    public void setFromSdk(boolean fromSdk) {
        this.fromSdk = fromSdk;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setQueryH5(String queryH5) {
        this.queryH5 = queryH5;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setReqData(T reqData) {
        // Replaces the payload reference; the object passed in is stored as is.
        this.reqData = reqData;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Whatever string is set here is kept as is, whether or not it matches the other fields.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
