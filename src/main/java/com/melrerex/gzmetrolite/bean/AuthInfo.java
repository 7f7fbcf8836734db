/*
 * Optional identity details for user binding: a name and an ID card number. Both stay null when
 * the no-argument constructor is used.
 */
package com.melrerex.gzmetrolite.bean;

/**
 * 实名信息（可选），用户绑定时作为realName、certNo上送
 */
public class AuthInfo {

    private String name;
    private String idcard;

    public AuthInfo() {
    }

    public AuthInfo(String name, String idcard) {
        this.name = name;
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
