/*
 * Plain holder pairing a user's mobile number and user ID. Gson's default mapping would use the
 * upper-case field names as keys.
 */
package com.galvovex.metro.hs.model;

/**
 * 用户信息
 */

public class UserInfo {
    private String MOBILE;
    private String USER_ID;

    public String getMOBILE() {
        return MOBILE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }
}
