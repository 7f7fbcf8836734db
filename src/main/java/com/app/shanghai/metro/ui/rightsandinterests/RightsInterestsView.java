/*
 * Callbacks that RightsInterestsPresenter drives: coupon pages go to onCouponsLoaded, lottery
 * pages to onLotteriesLoaded, plus session-expiry and action-success hooks.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserCoupon;

import java.util.List;

 public interface RightsInterestsView extends BaseView {
     /**
      * 优惠优惠券信息展示
      */
    void onCouponsLoaded(List<UserCoupon> data,int totalPage);

    void onLotteriesLoaded(List<UserCoupon> data,int totalPage);

    void onActionSucceeded();
    void onSessionExpired();


 }
