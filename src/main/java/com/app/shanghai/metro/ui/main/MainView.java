/*
 * Screen callbacks for MainPresenter: the coupon badge count, the update dialog and the pop-up
 * banners. requestPopBanners never passes the banner list as null.
 */
package com.app.shanghai.metro.ui.main;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.util.ArrayList;

/**
 * What the main screen shows for its presenter.
 */
public interface MainView extends BaseView {

    void showCouponCount(int couponCount);

    void showUpdateDialog(ClientUpgradeRes clientUpgradeRes);

    void showPopBanners(ArrayList<BannerAd> banners);
}
