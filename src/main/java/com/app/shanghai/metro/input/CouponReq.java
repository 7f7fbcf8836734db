/*
 * A paged coupon query: page number, page size and a status filter.
 */
package com.app.shanghai.metro.input;

public class CouponReq {
    public int pageNum;
    public int pageSize;
    public String status;
}
