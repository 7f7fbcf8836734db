/*
 * One entry of a cert_list, decoded by Gson: it holds signing and criterion settings, a user
 * secret, certificate data, limits on QR generation and payment, two time offsets, and the city
 * and scope it applies to. Only syncTime and userSecret have setters, so every other field is
 * fixed once Gson fills it. creationTime is stamped at construction, and syncTime stays 0 until it
 * is set.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

public class RuleConfig {
    @SerializedName(value = "rule_type")
    private String ruleType;
    @SerializedName(value = "criterion_type")
    private String criterionType;
    @SerializedName(value = "criterion_version")
    private String criterionVersion;

    @SerializedName(value = "sign_algorithms")
    private String signAlgorithms;
    /**
     * 用户密钥
     */
    @SerializedName(value = "user_secret")
    private String userSecret;

    /**
     * 当前约码能够使用的服务范围
     */
    @SerializedName(value = "service_scope")
    private String serviceScope;

    /**
     * 证书编号
     */
    @SerializedName(value = "cert_no")
    private String certNo;

    /**
     * 约码过期时间
     */
    @SerializedName(value = "auth_expire_time")
    private String authExpireTime;

    /**
     * 证书信息
     */
    @SerializedName(value = "cert_info")
    private String certInfo;

    /**
     * Decoded as an int, so it is 0 when the key is absent.
     */
    @SerializedName(value = "expires_in")
    private int expiresIn;

    /**
     * 终端请求时间
     */
    @SerializedName(value = "terminal_time")
    private String terminalTime;
    /**
     * 二维码生成上限
     */
    @SerializedName(value = "max_gen_count")
    private int maxGenCount;
    /**
     * 支付限额
     */
    @SerializedName(value = "payment_limit")
    private int paymentLimit;

    /**
     * 时间偏移
     */
    @SerializedName(value = "forward_time_offset")
    private long forwardTimeOffset;

    /**
     * 时间偏移
     */
    @SerializedName(value = "backward_time_offset")
    private long backwardTimeOffset;

    /**
     * 扩展字段
     */
    @SerializedName(value = "custom_data")
    private String customData;

    /**
     * 约码的使用城市
     */
    @SerializedName(value = "city_id")
    private String cityId;


    @SerializedName(value = "criterion_script")
    private String criterionScript;

    /**
     * 二维码格式
     */
    @SerializedName(value = "qrcode_format")
    private String qrcodeFormat;

    private long syncTime;

    public long getCreationTime() {
        return creationTime;
    }

    /**
     * Declared before the initializer block below, so the block's assignment is the value that
     * remains after construction.
     */
    private long creationTime;

    {
        // Runs inside the constructor below, before Gson fills any field, so a decoded RuleConfig
        // still records when it was built.
        creationTime=System.currentTimeMillis();
    }


    /**
     * Explicit no-argument constructor; Gson uses it, so the instance initializer runs on every
     * decode.
     */
    public RuleConfig() {

    }

    /**
     * Overwrites with no check, so any long, including 0 or a negative value, is accepted.
     */
    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * The only other setter besides setSyncTime, so userSecret can be replaced after decoding.
     */
    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public long getSyncTime() {
        return syncTime;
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

    /**
     * Int, so it is 0 when the key is absent from the JSON.
     */
    public int getMaxGenCount() {
        return maxGenCount;
    }

    /**
     * Int, so it is 0 when the key is absent from the JSON.
     */
    public int getPaymentLimit() {
        return paymentLimit;
    }

    public String getCustomData() {
        return customData;
    }

    /**
     * Long, so it is 0 when the key is absent; the value is returned as decoded.
     */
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
