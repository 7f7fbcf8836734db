/*
 * Holds access keys, an app id and rule settings that Gson fills from the snake_case JSON keys in
 * the annotations. isValid checks the two refresh times and the certificate list, and toRuleBundle
 * copies the rule settings into a new RuleBundle only when that check passes. creationTime is
 * stamped when the object is constructed, so it records when this object was built, not any time
 * sent in the JSON.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

import com.torderix.go.go.util.ParamChecker;

import java.util.List;

public class AccessCredentials {
    /**
     * 公有密钥
     */
    @SerializedName(value = "access_public_secret")
    private String accessPublicSecret;
    /**
     * 私有秘钥
     */
    @SerializedName(value = "access_private_secret")
    private String accessPrivateSecret;
    /**
     * Has no setter in this class, so only Gson decoding fills it;
     * TravelRequest.prepareGatewayRequest passes it to SignInfo.setAppId.
     */
    @SerializedName(value = "access_app_id")
    private String accessAppId;
    @SerializedName(value = "access_expires_in")
    private int accessExpiresIn;

    @SerializedName(value = "refresh_period")
    private int refreshPeriod;
    @SerializedName(value = "cert_list")
    private List<RuleConfig> certList;
    @SerializedName(value = "rule_refresh_time")
    private String ruleRefreshTime;
    @SerializedName(value = "auth_refresh_time")
    private String authRefreshTime;

    {
        // Runs during construction, before Gson assigns any decoded field, so every instance
        // carries its build time.
        creationTime = System.currentTimeMillis();
    }

    public long getCreationTime() {
        return creationTime;
    }

    /**
     * This declaration has no initializer, so the value set by the earlier block stays; adding "=
     * 0" here would overwrite it, because initializers run in textual order.
     */
    private long creationTime;

    public void setAccessPublicSecret(String accessPublicSecret) {
        this.accessPublicSecret = accessPublicSecret;
    }

    public String getAccessPublicSecret() {
        return accessPublicSecret;
    }

    public void setAccessPrivateSecret(String accessPrivateSecret) {
        this.accessPrivateSecret = accessPrivateSecret;
    }

    public String getAccessPrivateSecret() {
        return accessPrivateSecret;
    }

    public String getAccessAppId() {
        return accessAppId;
    }

    public int getAccessExpiresIn() {
        return accessExpiresIn;
    }

    /**
     * The access secrets, app id and expiry are not checked; only the two refresh times and a
     * non-empty certList decide the result.
     */
    public boolean isValid() {
        if (ParamChecker.allNotEmpty(authRefreshTime, ruleRefreshTime) && ParamChecker.hasElements(certList)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when isValid fails, so callers must check the result; the bundle gets the same
     * certList reference, not a new list.
     */
    public RuleBundle toRuleBundle() {
        if (!isValid()) {
            return null;
        }
        RuleBundle bundle = new RuleBundle();
        bundle.setAuthRefreshTime(authRefreshTime);
        bundle.setRefreshPeriod(refreshPeriod);
        bundle.setRuleRefreshTime(ruleRefreshTime);
        bundle.setCertList(certList);
        return bundle;
    }
}
