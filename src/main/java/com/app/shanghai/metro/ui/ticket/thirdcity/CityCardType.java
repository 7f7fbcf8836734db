/*
 * Enum pairing a Chinese city display name with a card-type code string. Enum constants are single
 * shared instances, so the setters change the values every caller later reads.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

public enum CityCardType {
    CardTypeHz("杭州","S0330100"),
    CardTypeNj("南京","S0320100"),


    ;
    private String cityName;
    private String cardType;

    CityCardType(String cityName, String cardType){
        this.cityName = cityName;
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
