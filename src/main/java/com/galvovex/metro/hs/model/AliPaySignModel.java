/*
 * Plain holder for a single message string; nothing here checks that the string is a well-formed
 * link.
 */
package com.galvovex.metro.hs.model;

/**
 * 支付宝签约数据：message为拉起支付宝签约的链接
 */
public class AliPaySignModel {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
