/*
 * Enum pairing a payment channel's Chinese display name with a channel code string. The first four
 * constants carry lowercase per-city pay codes, and the last three carry uppercase interconnection
 * codes.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

public enum CityPayType {
    CityPayCodeUnion("银联","unionmetropay"),
    CityPayCodeAlipay("支付宝","metropay"),
    CityPayCodeWechat("微信","wechatmetropay"),
    CityPayCodeJd("京东","jdmetropay"),
    InterconnectionAliPay("互联互通支付宝","ALIPAY"),
    /**
     * This has the same display name as CityPayCodeWechat, so only the code tells the two
     * constants apart.
     */
    InterconnectionWeChat("微信","WECHAT"),
    InterconnectionSuNing("苏宁","SUNING"),
    ;
    private String cityPayName;
    private String cityPayCode;

    CityPayType(String cityPayName, String cityPayCode){
        this.cityPayName = cityPayName;
        this.cityPayCode = cityPayCode;
    }

    public String getCityPayCode() {
        return cityPayCode;
    }

    public String getCityPayName() {
        return cityPayName;
    }

    public void setCityPayCode(String cityPayCode) {
        this.cityPayCode = cityPayCode;
    }

    public void setCityPayName(String cityPayName) {
        this.cityPayName = cityPayName;
    }
}
