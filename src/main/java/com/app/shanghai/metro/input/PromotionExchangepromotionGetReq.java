/*
 * Request carrying the one coupon code to exchange for a promotion.
 */
package com.app.shanghai.metro.input;

public class PromotionExchangepromotionGetReq {
    public String couponCode;
}
