package com.app.shanghai.metro.input;

public class DayticketBuyPostReq {
    public String configId;
    public int index;
    public String imgUrl;
    public String metroPayType;
    public String type;
    public String name;
    public String depict;
}
