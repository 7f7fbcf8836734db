/*
 * Bean for one payment option, with private fields and plain accessors. getCardType instead reads
 * the card type out of the extendJson text on each call, using JsonUtil.
 */
package com.app.shanghai.metro.output;

import android.text.TextUtils;

import com.app.shanghai.metro.utils.JsonUtil;

import java.util.Map;

public class PayBean {
    private String payChannel;
    private String payInfoID;//业务产品id
    private String txHash;//该字段没用
    private String payType;
    private String extendJson;//扩展字段
    /**
     * Int flag that stays 0 until setIsBind assigns it.
     */
    private int isBind;//是不是绑卡的支付方式 1绑卡 0不是
    private String cardType;

    public String getExtendJson() {
        return extendJson;
    }

    public int getIsBind() {
        return isBind;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayInfoID() {
        return payInfoID;
    }

    public String getPayType() {
        return payType;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayInfoID(String payInfoID) {
        this.payInfoID = payInfoID;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    /**
     * Returns "" when extendJson is null or empty, since TextUtils.isEmpty checks both cases.
     * Otherwise it parses the text into a map and returns the cardType entry, so
     * {"cardType":"debit"} gives "debit"; when that key is absent, the result is what Map.get
     * returns for a missing key, which is null.
     */
    public String getCardType() {
        String cardType = "";
        if(!TextUtils.isEmpty(extendJson)){
            Map<String,String> extendMap = JsonUtil.jsonToObject(this.extendJson, Map.class);
            cardType = extendMap.get("cardType");
        }
        return cardType;
    }
}
