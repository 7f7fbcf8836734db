/*
 * Fetches the list filtered by status NEEDSUP and submits make-up requests, both through GZQRLib
 * and GzPresenter. loadSupList chooses production or test credentials by workspace. It initialises
 * GZQRLib when no appUserId is cached and stores the appUserId only on result code 10000, then
 * calls requestSupList; with a cached appUserId it requests directly. requestSupList feeds the
 * attached view's loading, list and error callbacks. makeUpTrip posts one bean's order fields to
 * the make-up endpoint.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GuangZhouDanBianBean;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.GzPresenter;
import com.melrerex.gzmetrolite.bean.GZQRLibResult;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuangZhouDanBianPresenter extends GuangZhouDanBianBasePresenter{

    /**
     * Shared by both list methods: loadSupList sets it from a successful init, and requestSupList
     * sends it with every list request.
     */
    private String appUserId;
    /**
     * Reassigned on every loadSupList call from AppConstants, with production values in the
     * default workspace and test values otherwise.
     */
    private String appId;
    private String appKey;
    private String appSecret;


    public GuangZhouDanBianPresenter(DataService dataService) {
        String str_cityCode = CityCode.CityCodeGz.getCityCode()+"";
        appId = "";
        appKey = "";
        appSecret = "";
    }

    /**
     * Returns without a request when no view is attached; each callback rechecks the view, since
     * it may have been detached while the call ran.
     */
    void requestSupList() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", appUserId);
        // The status is a fixed string, so this request never asks for any other status.
        params.put("status", "NEEDSUP");
        String url = GzApi.GET_SUP_LIST;
        if (view != null) {
            GzPresenter.with(view.context()).call(url, params, new GzCallBack() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                @Override
                public void onSuccess(APIResult apiResult) {
                    super.onSuccess(apiResult);
                    // The response data is parsed as a JSON array of GuangZhouDanBianBean before
                    // showDanBianList receives it.
                    List<GuangZhouDanBianBean> rightsList = JsonUtil.jsonToList(apiResult.getData(), GuangZhouDanBianBean.class);
                    if (view != null) {
                        view.showDanBianList(rightsList);
                    }
                }

                @Override
                public void onFail(int errno, String err) {
                    super.onFail(errno, err);
                    if (view != null) {
                        view.onError(err);
                    }
                }
            });
        }
    }

    public void loadSupList() {
        if (view != null) {
            view.showLoading();
        }

        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
            appId = AppConstants.GZ_APP_ID;
            appKey = AppConstants.GZ_APP_KEY;
            appSecret = AppConstants.GZ_APP_SECRET;
        } else {
            appId = AppConstants.GZ_TEST_APP_ID;
            appKey = AppConstants.GZ_TEST_APP_KEY;
            appSecret = AppConstants.GZ_TEST_APP_SECRET;
        }

        // The init passes the user's mobile and id from AppUserInfoUitl, null as the seventh
        // argument, and 1 for the default workspace or 0 otherwise.
        if(StringUtils.isEmpty(appUserId)){
            GZQRLib.init(view.context(), appId, appKey, appSecret,
                    AppUserInfoUitl.getInstance().getMobile(), AppUserInfoUitl.getInstance().getUserId(),
                    null,
                    AppInfoUtils.isDefaultWorkSpace(view.context())?1:0,
                    new GZQRLib.OnGZQRLibListener() {
                        @Override
                        public void onResult(GZQRLibResult result) {
                            // Only code 10000 stores appUserId and loads the list; other codes
                            // are reported and leave it empty, so the next call initialises again.
                            if (result.getCode() == 10000) {
                                appUserId = result.getAppUserId();
                                requestSupList();
                            } else if (view != null) {
                                view.hideLoading();
                                view.onError(result.getMessage());
                            }
                        }
                    });
        }else{
            requestSupList();
        }
    }

    /**
     * Sends the bean's orderType, waterNo and trade_no with a fixed colorStr of #ffffff. It passes
     * no callback, so no result reaches the view, and it needs an attached view because it reads
     * view.context() directly.
     */
    public void makeUpTrip(GuangZhouDanBianBean bean){
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", bean.getOrderType());
        params.put("colorStr", "#ffffff");
        params.put("waterNo", bean.getWaterNo());
        params.put("trade_no", bean.getTrade_no());
        GzPresenter.with(view.context()).call(GzApi.MAKEUP_TRIP, params, null);
    }
}
