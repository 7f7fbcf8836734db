/*
 * Family ticket info request keyed only by the payment account identifier.
 */
package com.app.shanghai.metro.input;

public class FamilyticketGetticketinfoPostReq {
    //支交易账号构成的openId
    public String metroPayType;


}
