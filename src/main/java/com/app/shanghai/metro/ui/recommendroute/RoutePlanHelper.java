/*
 * Plans a transit route from the device's current location to a named destination, then opens the
 * recommended-route detail screen with the result. Construction starts two asynchronous lookups at
 * once: geocoding the destination name into coordinates and requesting the current location. Each
 * callback writes its coordinates into the shared request as "longitude,latitude" text and calls
 * searchBusRoute. That method does nothing until both origin and destination are present, so the
 * bus route query goes out once the second lookup completes. onBusRouteSearched converts the
 * result and passes it to the detail screen, along with the request's names and points and the
 * start time.
 */
package com.app.shanghai.metro.ui.recommendroute;

import app.util.DateUtils;
import abc.util.ToastUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.LogUtil;

import java.util.List;

public class RoutePlanHelper implements
        RouteSearch.OnRouteSearchListener,
        GeocodeSearch.OnGeocodeSearchListener {
    
    /**
     * Used as the context for the search clients and the location helper, as the starting point
     * for navigation, and for showing messages.
     */
    private MainActivity activity;
    private GeocodeSearch geocodeSearch;
    private RouteSearch routeSearch;
    /**
     * Captured when the searches start and later reformatted as the trip's displayed start time.
     */
    private String startTimeText;
    private BusRouteResult busRouteResult;
    /**
     * Shared mutable state: the callbacks fill in origin and destination, and searchBusRoute and
     * the navigation bundle read them.
     */
    private RoutePlaningReq request;
    private RoutePlaningRes planingRes;

    public RoutePlanHelper(MainActivity activity, RoutePlaningReq request) {
        this.activity = activity;
        this.request = request;
        initSearch();
    }

    public void initSearch() {
        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);
        routeSearch = new RouteSearch(activity);
        routeSearch.setRouteSearchListener(this);
        // Taken before any lookup is sent, so the displayed start time is the moment planning
        // began, not the moment results arrived.
        startTimeText = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        // 将目的地的名称设置成经纬度
        GeocodeQuery gq = new GeocodeQuery(request.destinationName, "021");
        geocodeSearch.getFromLocationNameAsyn(gq);
        requestLocation();
    }

    public void requestLocation() {
        // The callback forwards each reported location to setOriginFromLocation.
        new LocationHelper().startLocation(activity, aMapLocation -> setOriginFromLocation(aMapLocation));
    }

    private void setOriginFromLocation(AMapLocation sTempLocation) {
        LatLonPoint llp = new LatLonPoint(sTempLocation.getLatitude(), sTempLocation.getLongitude());
        // The Tip is filled with position, POI name and address but is not passed on; only
        // request.origin carries the location forward.
        Tip sTempTip = new Tip();
        sTempTip.setPostion(llp);
        sTempTip.setName(sTempLocation.getPoiName());
        sTempTip.setAddress(sTempLocation.getAddress());
        // Stored longitude first, the same order onGeocodeSearched uses for the destination and
        // searchBusRoute expects when it splits the text.
        request.origin = String.valueOf(llp.getLongitude() + "," + llp.getLatitude());
        LogUtil.e("origin", "origin" + llp.getLongitude() + "," + llp.getLatitude());
        searchBusRoute();
    }

    //查询公交
    public void searchBusRoute() {
        // This is the join point of the two lookups: whichever finishes first returns here, and
        // the second one triggers the query.
        if (TextUtils.isEmpty(request.origin) || TextUtils.isEmpty(request.destination)) {
            return;
        }

        String[] originalLatLng = request.origin.split(",");
        String[] destinationLatLng = request.destination.split(",");

        if (originalLatLng != null && originalLatLng.length > 1) {
            // Splitting swaps the order back: "121.5,31.2" gives longitude "121.5" at index 0 and
            // latitude "31.2" at index 1, so LatLonPoint receives (31.2, 121.5).
            LatLonPoint originalPoint = new LatLonPoint(Double.valueOf(originalLatLng[1]), Double.valueOf(originalLatLng[0]));
            LatLonPoint destinationPoint = new LatLonPoint(Double.valueOf(destinationLatLng[1]), Double.valueOf(destinationLatLng[0]));
            RouteSearch.FromAndTo form = new RouteSearch.FromAndTo(originalPoint, destinationPoint);
            RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(form, 0, "021", 0);
            routeSearch.calculateBusRouteAsyn(busRouteQuery);
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        LogUtil.e("errorCode", "errorCode" + errorCode);
        // Non-success codes are shown through ToastUtil; a success with a null or empty path list
        // shows nothing.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // A fresh BusRouteResult is handed to the converter together with the search
                    // result and the request's trip time, and is then sent along in the bundle.
                    busRouteResult = new BusRouteResult();
                    planingRes = RoutePlanConverter.buildRouteResult(result, busRouteResult, request.tripTime);
                    List<Transit> transits = planingRes.transitList;
                    LogUtil.e("result", "result" + transits.toString());
                    if (transits != null && transits.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The detail screen opens on the first route. Both start-time strings come
                        // from startTimeText: the "yyyy-MM-dd HH:mm" form goes under setStartTime
                        // and the shorter "MM-dd HH:mm" form under StartTime.
                        bundle.putInt("position", 0);
                        bundle.putString("StartPos", request.originName);
                        bundle.putString("StartPoint", request.origin);
                        bundle.putString("EndPoint", request.destination);
                        bundle.putString("EndPos", request.destinationName);
                        String showStartTime = DateUtils.convertFormat(startTimeText, "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd HH:mm");
                        bundle.putString("setStartTime", showStartTime);
                        String showTime = DateUtils.convertFormat(startTimeText, "yyyy-MM-dd HH:mm:ss",
                                "MM-dd HH:mm");
                        bundle.putString("StartTime", showTime);
                        bundle.putParcelable("RoutePlaningRes", planingRes);
                        bundle.putParcelable("BusRouteResult", busRouteResult);
                        MetroNavigator.openRecommendRouteDetail(activity, bundle);
                    } else {
                        // Reached when the conversion yields no transits even though the search
                        // returned paths.
                        activity.showMsg(activity.getString(R.string.sorryitdoesntfityourroute));
                    }
                }
            }
        } else {
            ToastUtil.showErrorCode(errorCode);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first geocode match is used; with no match the destination stays unset
                // and no route search is made.
                GeocodeAddress sTempLocation = result.getGeocodeAddressList().get(0);
                request.destination = String.valueOf(sTempLocation.getLatLonPoint().getLongitude()
                        + "," + sTempLocation.getLatLonPoint().getLatitude());

                LogUtil.e("destination", "destination:" + sTempLocation.getLatLonPoint().getLongitude()
                        + "," + sTempLocation.getLatLonPoint().getLatitude());

                searchBusRoute();
            }
        }
    }

}
