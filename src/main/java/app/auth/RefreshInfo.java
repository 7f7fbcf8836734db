/*
 * Carries the rule and auth refresh times plus the certificate rule list, either parsed by Gson
 * from RefreshResponse or built by AccessInfo.toRefreshInfo from an AccessInfo that passed
 * isValid.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefreshInfo {

    @SerializedName("rule_refresh_time")
    private String ruleRefreshTime;

    @SerializedName("auth_refresh_time")
    private String authRefreshTime;

    @SerializedName("cert_list")
    private List<CertRule> certList;

    /**
     * Construction time in milliseconds; a copy made by toRefreshInfo gets its own time, not the
     * createdAt of the source AccessInfo.
     */
    private long createdAt;

    public RefreshInfo() {
        super();
        this.createdAt = System.currentTimeMillis();
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void applyRefreshPeriod(int refreshPeriod) {
    }

    public void setRuleRefreshTime(String ruleRefreshTime) {
        this.ruleRefreshTime = ruleRefreshTime;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setCertList(List<CertRule> certList) {
        this.certList = certList;
    }

    public String getRuleRefreshTime() {
        return ruleRefreshTime;
    }

    public void setAuthRefreshTime(String authRefreshTime) {
        this.authRefreshTime = authRefreshTime;
    }

    public String getAuthRefreshTime() {
        return authRefreshTime;
    }

    public List<CertRule> getCertList() {
        return certList;
    }
}
