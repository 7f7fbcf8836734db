/*
 * Mutable bean describing one organisation: its identity, opening status, target and origin user
 * or organisation IDs, and its list of PayBean payment options. All state is private and is
 * reached only through the getters and setters; toString reports a subset of the fields.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class OrgBean {
    private String orgName;
    private String orgID;//机构ID
    /**
     * Plain int, so it stays 0 until setStatus runs, which reads as the not-opened code.
     */
    private int status; //商户开通状态 1：已开通 0：未开通 2：在航班处于可开通状态，在其它地方不处于开通状态 3：不匹配当前地铁城市环境，故在现城市属于不可展示状态，而在所属地铁城市属于可展示状态
    private String targetUserID;
    private String targetTxHash;
    private String originOrgID;
    private String originUserID;
    private List<PayBean> payList;

    public String getOrgID() {
        return orgID;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOriginOrgID() {
        return originOrgID;
    }

    public String getOriginUserID() {
        return originUserID;
    }

    /**
     * Returns the stored list reference itself, not a copy; it is null until setPayList is called.
     */
    public List<PayBean> getPayList() {
        return payList;
    }

    public int getStatus() {
        return status;
    }

    public String getTargetOrgID() {
        return targetOrgID;
    }

    public String getTargetTxHash() {
        return targetTxHash;
    }

    public String getTargetUserID() {
        return targetUserID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOriginOrgID(String originOrgID) {
        this.originOrgID = originOrgID;
    }

    public void setOriginUserID(String originUserID) {
        this.originUserID = originUserID;
    }

    public void setPayList(List<PayBean> payList) {
        this.payList = payList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetOrgID(String targetOrgID) {
        this.targetOrgID = targetOrgID;
    }

    public void setTargetTxHash(String targetTxHash) {
        this.targetTxHash = targetTxHash;
    }

    public void setTargetUserID(String targetUserID) {
        this.targetUserID = targetUserID;
    }

    /**
     * Declared after the accessors but used by getTargetOrgID and setTargetOrgID above; field
     * order has no effect on them.
     */
    private String targetOrgID;

    @Override
    public String toString() {
        // Prints only orgName, orgID, status and targetUserID; the other fields and payList are
        // left out.
        return "OrgBean{" +
                "orgName='" + orgName + '\'' +
                ", orgID='" + orgID + '\'' +
                ", status=" + status +
                ", targetUserID='" + targetUserID + '\'' +
                '}';
    }
}
