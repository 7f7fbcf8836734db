/*
 * One certificate rule from the cert_list array of AccessInfo and RefreshInfo, read by Gson from
 * snake_case keys. Apart from setUserSecret and setLoadTime the class only exposes getters, so its
 * other values come from deserialization. createdAt is stamped when the constructor runs, while
 * loadTime stays 0 until a caller sets it.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class CertRule {

    @SerializedName("rule_type")
    private String ruleType;

    @SerializedName("criterion_type")
    private String criterionType;

    @SerializedName("criterion_version")
    private String criterionVersion;

    @SerializedName("sign_algorithms")
    private String signAlgorithms;

    @SerializedName("user_secret")
    private String userSecret;

    @SerializedName("service_scope")
    private String serviceScope;

    @SerializedName("cert_no")
    private String certNo;

    @SerializedName("auth_expire_time")
    private String authExpireTime;

    @SerializedName("cert_info")
    private String certInfo;

    /**
     * Numeric fields absent from the JSON keep Java's default of 0, so a rule without expires_in,
     * max_gen_count or payment_limit reports 0 for them.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("terminal_time")
    private String terminalTime;

    @SerializedName("max_gen_count")
    private int maxGenCount;

    @SerializedName("payment_limit")
    private int paymentLimit;

    @SerializedName("custom_data")
    private String customData;

    /**
     * Both offsets are kept as long, so values beyond the int range still parse; this class only
     * stores them and applies no unit to them.
     */
    @SerializedName("forward_time_offset")
    private long forwardTimeOffset;

    @SerializedName("backward_time_offset")
    private long backwardTimeOffset;

    @SerializedName("city_id")
    private String cityId;

    @SerializedName("criterion_script")
    private String criterionScript;

    @SerializedName("qrcode_format")
    private String qrcodeFormat;

    /**
     * Construction time in milliseconds, set by the constructor; unlike the fields above it has no
     * SerializedName annotation.
     */
    private long createdAt;

    /**
     * Starts at 0; within this class only setLoadTime assigns it.
     */
    private long loadTime;

    public long getCreatedAt() {
        return this.createdAt;
    }

    public CertRule() {
        super();
        this.createdAt = System.currentTimeMillis();
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * The only setter among the fields mapped from JSON keys, letting a caller replace the value
     * received in user_secret.
     */
    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getCriterionType() {
        return criterionType;
    }

    public String getCriterionVersion() {
        return criterionVersion;
    }

    public String getSignAlgorithms() {
        return signAlgorithms;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public String getServiceScope() {
        return serviceScope;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getAuthExpireTime() {
        return authExpireTime;
    }

    public String getCertInfo() {
        return certInfo;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getTerminalTime() {
        return terminalTime;
    }

    public int getMaxGenCount() {
        return maxGenCount;
    }

    public int getPaymentLimit() {
        return paymentLimit;
    }

    public String getCustomData() {
        return customData;
    }

    public long getForwardTimeOffset() {
        return forwardTimeOffset;
    }

    public long getBackwardTimeOffset() {
        return backwardTimeOffset;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCriterionScript() {
        return criterionScript;
    }

    public String getQrcodeFormat() {
        return qrcodeFormat;
    }
}
