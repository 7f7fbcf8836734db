/*
 * Serializable response bean with only the card number, with no check or default applied, so a
 * value missing from the response stays null.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * 二维码业务开通状态：交通卡号为空表示未开通
 */
public class RPQueryQrCodeBusinessResBean implements Serializable {
    private String cardNum; //交通卡号

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
