/*
 * Response wrapper for one station's summary: names in two languages, limit and open text, a lines
 * string, BaseInfo entries, banners, Line entries, and the collection id and its flag, all public
 * on top of BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class StationBaseRsp extends BaseResponse2 {
    public String stationCollectId;
    public String stName;
    public String stNameEn;
    public String limit;
    public String lines;
    public String open;
    public List<BaseInfo> baseList;
    public List<BannerAd> bannerModelList;
    public List<Line> lineList;
    public String isCollected;
}
