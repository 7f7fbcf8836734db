/*
 * Holds the access payload returned under the result key of AccessResponse, filled by Gson from
 * snake_case keys: certificate rules, refresh times and period, an app id, a key pair of strings
 * and an expiry. isValid checks that both refresh times and the cert list are present, and
 * toRefreshInfo copies those into a RefreshInfo only when that check passes.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import com.torderix.sdk.common.util.EmptyUtil;

import java.util.List;

public class AccessInfo {

    @SerializedName("cert_list")
    private List<CertRule> certList;

    @SerializedName("refresh_period")
    private int refreshPeriod;

    @SerializedName("rule_refresh_time")
    private String ruleRefreshTime;

    @SerializedName("auth_refresh_time")
    private String authRefreshTime;

    @SerializedName("access_app_id")
    private String accessAppId;

    @SerializedName("access_private_secret")
    private String accessPrivateSecret;

    @SerializedName("access_public_secret")
    private String accessPublicSecret;

    @SerializedName("access_expires_in")
    private int accessExpiresIn;

    /**
     * Milliseconds since the epoch when this object was constructed; unlike the fields above it
     * has no SerializedName annotation.
     */
    private long createdAt;

    public AccessInfo() {
        super();
        this.createdAt = System.currentTimeMillis();
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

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
     * True only when both refresh-time strings pass EmptyUtil.areNotEmpty and certList passes
     * EmptyUtil.hasItems; for example a null ruleRefreshTime makes it false whatever the list
     * holds.
     */
    public boolean isValid() {
        boolean timeValid = EmptyUtil.areNotEmpty(this.authRefreshTime, this.ruleRefreshTime);
        return timeValid && EmptyUtil.hasItems(this.certList);
    }

    /**
     * Returns null when isValid fails; otherwise the new RefreshInfo is given this object's
     * certList reference, so later changes to that list show through both objects.
     */
    public RefreshInfo toRefreshInfo() {
        if (!isValid()) {
            return null;
        }
        RefreshInfo ret = new RefreshInfo();
        ret.setAuthRefreshTime(this.authRefreshTime);
        ret.applyRefreshPeriod(refreshPeriod);
        ret.setRuleRefreshTime(this.ruleRefreshTime);
        ret.setCertList(this.certList);
        return ret;
    }
}
