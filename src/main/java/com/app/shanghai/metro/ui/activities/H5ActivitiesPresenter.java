/*
 * Three independent flows. handleAuthCode shows loading, checks an auth code and routes the answer
 * by errCode and isSame. queryNearStation gets one location fix, asks for nearby stations and
 * sends the page exactly one JSON answer on every path. loadMiaoZhen hands a non-empty address to
 * the repository. Server calls are registered through addSubscription, and the view-facing
 * callbacks check that view is still set before using it.
 */
package com.app.shanghai.metro.ui.activities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.amap.api.location.AMapLocation;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.output.CheckUnionUserMsgModel;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.service.LocationHelper;

import abc.location.LocateMode;

/**
 * Presenter of the web page screen: the native work behind some JS bridge actions (the stations
 * near the user, the ad-monitoring request of a page) and the check after a UnionPay sign-in.
 */
public class H5ActivitiesPresenter extends BasePresenter<OpenFailureCallback> {

    /**
     * Used for the server requests: the union-user check and the nearby-station query.
     */
    private final DataService dataService;
    /**
     * Local repository, used here only to record the ad-monitoring impression.
     */
    private final MetroDataRepository dataStore;

    public H5ActivitiesPresenter(DataService dataService, MetroDataRepository dataStore) {
        this.dataService = dataService;
        this.dataStore = dataStore;
    }

    /**
     * UnionPay sign-in answered with authCode: the server compares the real-name details of the
     * UnionPay user with the metro user's. The same person goes on to the payment signing; anyone
     * else is told that opening failed.
     */
    public void handleAuthCode(String authCode) {
        // Loading is shown before the request, and every answer path that still has a view hides
        // it again.
        view.showLoading();
        addSubscription(dataService.checkUnionUserMsg(authCode, new ResponseCallbackWithToast<CheckUnionUserMsgModel>(view.context()) {
            @Override
            protected void next(CheckUnionUserMsgModel res) {
                // The view can be gone by the time the answer arrives, and then the answer is
                // dropped.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // "9999" with isSame true starts signing. "9999" with isSame false or null reports
                // failure. Any other code only shows its message. Boolean.TRUE.equals keeps a null
                // isSame from throwing.
                if (TextUtils.equals("9999", res.errCode) && Boolean.TRUE.equals(res.isSame)) {
                    view.startUnionSigning();
                } else if (TextUtils.equals("9999", res.errCode)) {
                    view.onOpenFailed(res.errMsg);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                }
            }
        }));
    }

    /**
     * getNearStation: locates the user and answers the page with the nearby stations
     * ({"stList": [...]}), or {"location": "fail"} when no position is found, or the server's
     * errCode and errMsg.
     */
    public void queryNearStation(H5BridgeContext bridgeContext) {
        // view.context() is read now, so the view must be attached when this is called. The later
        // steps send to the bridge without touching the view.
        new LocationHelper().startLocation(view.context(), location -> onLocated(location, bridgeContext));
    }

    private void onLocated(AMapLocation location, H5BridgeContext bridgeContext) {
        // A null fix, or one at exactly 0,0, is answered as a failed location without asking the
        // server.
        if (location == null || (location.getLongitude() == 0 && location.getLatitude() == 0)) {
            JSONObject result = new JSONObject();
            result.put("location", "fail");
            bridgeContext.sendBridgeResult(result);
            return;
        }
        // Longitude comes first: a fix at longitude 121.5 and latitude 31.2 gives "121.5,31.2".
        String position = location.getLongitude() + "," + location.getLatitude();
        // The callback gets a null context, since the answers here go to the page and not to the
        // screen.
        addSubscription(dataService.getNearbyStations(position, LocateMode.detail, new ResponseCallbackWithToast<NearbyStationRes>(null) {
            @Override
            protected void next(NearbyStationRes res) {
                JSONObject result = new JSONObject();
                if (TextUtils.equals("9999", res.errCode)) {
                    // JSON.toJSON turns the station list into a JSONArray that the bridge can
                    // send.
                    result.put("stList", JSON.toJSON(res.stList));
                } else {
                    result.put("errCode", res.errCode);
                    result.put("errMsg", res.errMsg);
                }
                bridgeContext.sendBridgeResult(result);
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                JSONObject result = new JSONObject();
                result.put("errCode", errCode);
                result.put("errMsg", errMsg);
                // A transport error is answered in the same errCode and errMsg shape as a server
                // error code.
                bridgeContext.sendBridgeResult(result);
            }
        }));
    }

    /**
     * loadMiaoZhenRequest: the page's ad-monitoring address is requested once, its answer
     * ignored.
     */
    public void loadMiaoZhen(String mzDomain) {
        // A null or empty address is ignored, so the repository only ever sees a real one.
        if (!TextUtils.isEmpty(mzDomain)) {
            dataStore.trackImpression(mzDomain);
        }
    }
}
