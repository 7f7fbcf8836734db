package com.app.shanghai.metro.input;

/**
 * Day-ticket activation request; the card type and device id must both be filled in.
 */
public class DayticketActivePostReq {

   //支交易账号构成的openId。与记录ID recordId,团购码groupCodeNum三者必须存在一个
   public String metroPayType;
   //	该充值记录的ID,与metroPayType openId,团购码groupCodeNum三者必须存在一个
   public String recordId;


   //不能为空
   //车票类型 >0 >0
   public String cardType;
   //必填项
   //设备 ID  注意iOS不能使用IDFA, 可以用uuid  代替，但不要每次初始化该值
   public String deviceId;
}
