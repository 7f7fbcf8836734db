package com.app.shanghai.metro.input;

/**
 * Family-ticket QR request; qrCodeIndex selects one of four ticket kinds.
 */
public class FamilyticketQrcodePostReq {
    //支交易账号构成的openId
    public String metroPayType;
    //0：乘次
   // 1：计次
   //2：时间 天
   //3：日期段 天
    public Integer qrCodeIndex;
    //设备 ID  注意iOS不能使用IDFA, 可以用uuid  代替，但不要每次初始化该值
    public String deviceId;
    //由/appconfig/getFaceService返回的accessToken即公众号appid
    public String pubmsCode;

}
