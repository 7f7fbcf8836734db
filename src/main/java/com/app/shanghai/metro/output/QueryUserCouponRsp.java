package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

/**
 * The user's own coupons and all coupons in two lists, with a page count for paging.
 */
public class QueryUserCouponRsp extends BaseResponse2 {
    /**
     *   优惠权益
     *   amount 优惠金额
     *   couponCode 优惠券或公交卡授权码
     *   couponName 优惠券或公交卡名称
     *   couponNum 优惠券或公交卡卡号
     *   type 类别
     *   useEndTime 优惠券或公交卡的到期时间
     *   useStartTime 优惠券或公交卡的生效时间
     */
    public List<UserCoupon> userCoupon;
    /**
     *   全部优惠
     *   amount 优惠金额
     *   couponCode 优惠券或公交卡授权码
     *   couponName 优惠券或公交卡名称
     *   couponNum 优惠券或公交卡卡号
     *   type 类别
     *   useEndTime 优惠券或公交卡的到期时间
     *   useStartTime 优惠券或公交卡的生效时间
     */
    public List<UserCoupon> userCouponAll;

    /**
     * 总页数
     */
    public int totalPage;
}
