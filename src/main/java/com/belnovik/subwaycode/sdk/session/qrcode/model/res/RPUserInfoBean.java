/*
 * Serializable pair of open ID and token kept as the current user's session; both are plain
 * strings that are set and read independently, so nothing keeps them consistent with each other.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * 容器中保存的用户会话信息
 */
public class RPUserInfoBean implements Serializable {
    private String openId; //用户的OpenId
    private String token; //用户的Token

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
