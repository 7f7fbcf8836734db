/*
 * Holds the settings for travel API calls: app and key data, a base URL, user, card, city and
 * scope ids, a location and voucher fields. It builds URL paths and id strings from these with
 * ParamChecker.concat. prepareGatewayRequest turns an AccessCredentials into a SignInfo kept for
 * getGatewayRequest, which returns null until that call has run. isComplete gates on the user,
 * card and scope, and copy starts a new request from a subset of the fields.
 */
package app.access;

import com.google.gson.annotations.SerializedName;
import abc.core.SdkConfig;
import abc.security.SignUtil;
import abc.sign.SignInfo;

import com.torderix.go.go.util.ParamChecker;

public class TravelRequest {
    @SerializedName(value = "appId")
    private String appId;
    @SerializedName(value = "apiKey")
    private String apiKey;
    /**
     * Gson reads and writes this only under the exact key "pubilckey", so that key must match the
     * payload as written.
     */
    @SerializedName(value = "pubilckey")
    private String publicKey;

    @SerializedName(value = "url")
    private String baseUrl;
    @SerializedName(value = "pageType")
    private String pageType;

    @SerializedName(value = "userId")
    private String userId;

    @SerializedName(value = "cardId")
    private String cardId;

    /**
     * 约码归属城市 id
     */
    @SerializedName(value = "cityId")
    private String cityId;

    @SerializedName(value = "serviceScope")
    private String serviceScope;
    /**
     * 经度
     */
    @SerializedName(value = "lng")
    private String lng;
    /**
     * 纬度
     */
    @SerializedName(value = "lat")
    private String lat;

    /**
     * voucherType
     */
    @SerializedName(value = "voucherType")
    private String voucherType;


    /**
     * Like voucherType, this has no setter here, so only Gson decoding fills it.
     */
    @SerializedName(value = "voucherNo")
    private String voucherNo;


    private SignInfo gatewayRequest;


    /**
     * Starts as "RSA2" and changes only through setSignType; prepareGatewayRequest takes its sign
     * type from SignUtil.getSignType, not from this field.
     */
    private String signType = "RSA2";

    /**
     * Hands the base URL, a "/" separator and the path to ParamChecker.concat in that order; this
     * method does no slash trimming.
     */
    public String buildPath(String path) {
        return ParamChecker.concat(getBaseUrl(), "/", path);
    }

    /**
     * Passes the four ids in the fixed order user, card, voucher type, voucher number, with no
     * separator argument.
     */
    public String concatIds() {
       return ParamChecker.concat(userId,cardId,voucherType,voucherNo);
    }
    /**
     * Same as buildPath, but with "/travel/" between the base URL and the path.
     */
    public String buildTravelPath(String path) {
        return ParamChecker.concat(getBaseUrl(), "/travel/", path);
    }

    public String getCardIdAlias() {
        return ParamChecker.concat(cardId);
    }

    /**
     * Returns userId unchanged, with no concat call.
     */
    public String getUserIdAlias() {
        return userId;
    }

    /**
     * Final, so subclasses cannot change the rule; cityId, baseUrl and the keys are not checked,
     * only userId, cardId and serviceScope.
     */
    final public boolean isComplete() {
        if (ParamChecker.allNotEmpty(userId, cardId, serviceScope)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Always returns null.
     */
    public String getPlaceholder() {
        return null;
    }

    /**
     * Carries over ten fields. publicKey, voucherType, voucherNo and gatewayRequest stay unset on
     * the copy, and signType goes back to "RSA2", so prepareGatewayRequest must be called on the
     * copy before it is used for signing.
     */
    public TravelRequest copy() {
        TravelRequest copy = new TravelRequest();
        copy.setAppId(getAppId());
        copy.setApiKey(getApiKey());
        copy.setBaseUrl(getBaseUrl());
        copy.setPageType(getPageType());
        copy.setUserId(getUserId());
        copy.setCardId(getCardId());
        copy.setCityId(getCityId());
        copy.setServiceScope(getServiceScope());
        copy.setLat(getLat());
        copy.setLng(getLng());
        return copy;
    }


    public String getSignType() {
        return signType;

    }

    /**
     * Replaces any earlier gatewayRequest. The timestamp slot is filled with the current time, and the keys
     * and app id come from the credentials, not from this request.
     */
    public void prepareGatewayRequest(AccessCredentials credentials) {
        SignInfo info = new SignInfo();
        // Milliseconds since the epoch, as a decimal string.
        info.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // The version and sequence strings are constants, the same on every call.
        info.setVersion("0200");
        info.setSequence("2.0.0");
        // Read from the SdkConfig singleton at call time, so a later change there does not reach a
        // SignInfo already built.
        info.setDebug(SdkConfig.getInstance().isDebug());
        info.setSignType(SignUtil.getSignType());
        // A null credentials throws NullPointerException here, before the assignment below, so any
        // earlier gatewayRequest is kept.
        info.setAppId(credentials.getAccessAppId());
        info.setSecret(credentials.getAccessPublicSecret());
        info.setSignKey(credentials.getAccessPrivateSecret());
        gatewayRequest = info;
    }


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getServiceScope() {
        return serviceScope;
    }

    public void setServiceScope(String serviceScope) {
        this.serviceScope = serviceScope;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLng() {
        return lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public SignInfo getGatewayRequest() {
        return gatewayRequest;
    }
}
