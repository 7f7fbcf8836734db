/*
 * Callbacks a presenter uses to drive the station details screen. They cover loading, error and
 * empty states, map moves and POI markers, banners, discounts, run times, notices and per-line
 * direction info.
 */
package com.app.shanghai.metro.ui.stationdetails;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TInfoModel;

import java.util.List;

public interface StationDetailsView extends BaseView {

	void hideDiscount();

	void hideLoading3();

	void hideNotice();

	void moveMapTo(LatLonPoint point);

	void showBanners(List<BannerAd> bannerAdList);

	/**
	 * This and showNetworkError and showNoData are separate failure states, so the caller must
	 * pick data error, network error or empty result.
	 */
	void showDataError();

	void showDirectionInfo(TInfoModel infoModel);

	void showDiscount(DiscountRes discountRes);

	void showInfoDetail(TInfoModel infoModel);

	void showLineDirection(String code, String type);

	void showNetworkError();

	void showNoData();

	void showPoiMarker(PoiItem poiItem);

	void showRunTimes(List<StationRunTimeModelList> runTimeList);

	void showStationSimple(StationSimpleRsp stationSimpleRsp);

	void resetView();

}
