/*
 * Names one item and the shop it belongs to, each by id.
 */
package com.app.shanghai.metro.input;

public class GetDiscountApplyItem {
    public String itemId;
    public String shopId;
}
