/*
 * Plain holder for orgID, txHash and userID, kept private behind getters and setters that store
 * and return values unchanged.
 */
package com.app.shanghai.metro.output;


public class UserRegBean {


    private String orgID;
    private String txHash;
    private String userID;

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
