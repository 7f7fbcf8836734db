/*
 * Response that groups BannerAd entries into five separate lists, one per placement. Any list the
 * response leaves out stays null rather than empty.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * banner广告响应
 */
public class BannerAdRes extends BaseResponse2 implements Serializable {

    public ArrayList<BannerAd> bannerList; //首页广告

    public ArrayList<BannerAd> centerBannerList; // 后台管理首页广告

    public ArrayList<BannerAd> centerSpecialBannerList; // 乘次特惠的广告

    public ArrayList<BannerAd> popBannerList; // pop广告广告

    public ArrayList<BannerAd> topBannerList; //nfc 开屏顶部的广告
}
