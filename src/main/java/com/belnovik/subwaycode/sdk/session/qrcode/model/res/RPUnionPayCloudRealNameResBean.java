/*
 * Serializable response bean holding only the user identifier returned by the real-name step, with
 * plain accessors.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * 云闪付实名结果
 */
public class RPUnionPayCloudRealNameResBean implements Serializable {
    private String openId; //云闪付实名用户标识

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
