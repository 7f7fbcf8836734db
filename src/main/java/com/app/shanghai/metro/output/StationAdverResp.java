/*
 * Response wrapper that adds a list of BannerAd entries to the common BaseResponse2 fields.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class StationAdverResp extends BaseResponse2 {
    public List<BannerAd> bannerList;
}
