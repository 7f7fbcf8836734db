/*
 * Request body holding just the payment account identifier for a day-ticket type lookup.
 */
package com.app.shanghai.metro.input;

public class DayticketGettickettypePostReq {
    //支交易账号构成的openId。与记录ID recordId,团购码groupCodeNum三者必须存在一个
    public String metroPayType;
}
