/*
 * Response wrapper that adds a discountList of Discount items, typed as ArrayList rather than
 * List.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class DiscountRes extends BaseResponse2 {
    public ArrayList<Discount> discountList;//优惠集合
}
