/*
 * Day-ticket info request keyed by the payment account; needFamilyTicket defaults to false.
 */
package com.app.shanghai.metro.input;

public class DayticketGetticketinfoPostReq {
    //支交易账号构成的openId。与记录ID recordId,团购码groupCodeNum三者必须存在一个
   public String metroPayType;
   public boolean needFamilyTicket;
}
