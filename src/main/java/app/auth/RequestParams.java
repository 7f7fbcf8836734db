/*
 * Mutable bag of request settings, from app credentials and device identity to city, product,
 * order and payer details, each a string reached through a getter and setter pair. Nothing is
 * validated or defaulted, so unset fields read as null. It also declares onMessage and onError
 * callbacks with empty bodies, which a subclass can override to receive text.
 */
package app.auth;

public class RequestParams {

    private String appKey;

    private String appSecret;

    private String deviceId;

    private String channel;

    private String terminalId;

    /**
     * Unlike the response classes, these fields carry no SerializedName annotations.
     */
    private String sessionToken;

    private String cityCode;

    private String productCode;

    private String orderNo;

    private String payerId;

    private String extInfo;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Empty here, so calling it on a plain RequestParams has no effect; a subclass overrides it to
     * handle a message.
     */
    public void onMessage(String message) {
    }

    /**
     * Also empty by default; a subclass that needs the error text overrides it.
     */
    public void onError(String message) {
    }
}
