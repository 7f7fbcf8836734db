/*
 * Rule settings, an auth refresh time and a certificate list, that are either decoded by Gson or
 * built by AccessCredentials.toRuleBundle. creationTime is stamped when the instance is
 * constructed.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RuleBundle {


    @SerializedName(value = "auth_refresh_time")
    private String authRefreshTime;

    @SerializedName(value = "cert_list")
    private List<RuleConfig> certList;
    private long creationTime;

    {
        creationTime = System.currentTimeMillis();
    }

    public long getCreationTime() {
        return creationTime;
    }

    // the value is not stored
    public void setRefreshPeriod(int refresh_period) {
    }

    // the value is not stored
    public void setRuleRefreshTime(String ruleRefreshTime) {
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getCertList.
     */
    public void setCertList(List<RuleConfig> certList) {
        this.certList = certList;
    }

    public String getAuthRefreshTime() {
        return authRefreshTime;
    }

    public void setAuthRefreshTime(String authRefreshTime) {
        this.authRefreshTime = authRefreshTime;
    }

    public List<RuleConfig> getCertList() {
        return certList;
    }
}
