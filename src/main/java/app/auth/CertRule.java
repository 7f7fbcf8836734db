package app.auth;

import abc.json.JsonName;

public class CertRule {

    @JsonName("rule_type")
    private String ruleType;

    @JsonName("criterion_type")
    private String criterionType;

    @JsonName("criterion_version")
    private String criterionVersion;

    @JsonName("sign_algorithms")
    private String signAlgorithms;

    @JsonName("user_secret")
    private String userSecret;

    @JsonName("service_scope")
    private String serviceScope;

    @JsonName("cert_no")
    private String certNo;

    @JsonName("auth_expire_time")
    private String authExpireTime;

    @JsonName("cert_info")
    private String certInfo;

    /**
     * Primitive fields hold 0 unless the parser fills them.
     */
    @JsonName("expires_in")
    private int expiresIn;

    @JsonName("terminal_time")
    private String terminalTime;

    @JsonName("max_gen_count")
    private int maxGenCount;

    @JsonName("payment_limit")
    private int paymentLimit;

    @JsonName("custom_data")
    private String customData;

    @JsonName("forward_time_offset")
    private long forwardTimeOffset;

    @JsonName("backward_time_offset")
    private long backwardTimeOffset;

    @JsonName("city_id")
    private String cityId;

    @JsonName("criterion_script")
    private String criterionScript;

    @JsonName("qrcode_format")
    private String qrcodeFormat;

    /**
     * createdAt and loadTime carry no JSON name, so they are not filled from responses. createdAt
     * is epoch milliseconds taken at construction.
     */
    private long createdAt;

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
     * userSecret is the only mapped field with a setter; the other mapped fields have getters
     * only.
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
