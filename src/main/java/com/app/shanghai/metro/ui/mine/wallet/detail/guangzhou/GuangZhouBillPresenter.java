/*
 * Loads a page of trip bills through GZQRLib and GzPresenter and hands them to the attached view.
 * loadBills picks production or test credentials by workspace. If no appUserId is cached yet, it
 * initialises GZQRLib and, only on success, stores the returned appUserId and calls
 * requestTripList; later calls go straight to the request. requestTripList posts appUserId and the
 * page number to the trip-list endpoint and drives the view's loading, list and error callbacks
 * from the request's lifecycle.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GuangZhouBillBean;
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

public class GuangZhouBillPresenter extends GuangZhouBasePresenter{

    /**
     * Kept for the presenter's lifetime; once set, loadBills skips GZQRLib.init and
     * requestTripList sends it as the appUserId parameter.
     */
    private String appUserId;
    /**
     * The three credentials are overwritten on every loadBills call with the production or test
     * set, so the constructor's values hold only until then.
     */
    private String appId;
    private String appKey;
    private String appSecret;

    public GuangZhouBillPresenter(DataService dataService) {
        String str_cityCode = CityCode.CityCodeGz.getCityCode()+"";
        appId = "";
        appKey = "";
        appSecret = "";
    }

    /**
     * Does nothing without an attached view; each callback checks the view again because it may be
     * detached before the response arrives.
     */
    void requestTripList(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", appUserId);
        params.put("page", pageNum);
        String url = GzApi.GET_TRIP_LIST;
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
                    // The response data is parsed as a JSON array of GuangZhouBillBean, and
                    // showBills receives that list as parsed.
                    List<GuangZhouBillBean> rightsList = JsonUtil.jsonToList(apiResult.getData(), GuangZhouBillBean.class);
                    if (view != null) {
                        view.showBills(rightsList);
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

    public void loadBills(int pageNum) {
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

        // An empty appUserId means this presenter has had no successful init yet, so the library
        // is initialised with the user's mobile and id; the last flag is 1 in the default
        // workspace and 0 otherwise.
        if(StringUtils.isEmpty(appUserId)){
            GZQRLib.init(view.context(), appId, appKey, appSecret,
                    AppUserInfoUitl.getInstance().getMobile(), AppUserInfoUitl.getInstance().getUserId(),
                    null,
                    AppInfoUtils.isDefaultWorkSpace(view.context())?1:0,
                    new GZQRLib.OnGZQRLibListener() {
                @Override
                public void onResult(GZQRLibResult result) {
                    // Only code 10000 stores appUserId and requests the page; any other code
                    // is reported and leaves appUserId empty, so the next call initialises again.
                    if (result.getCode() == 10000) {
                        appUserId = result.getAppUserId();
                        requestTripList(pageNum);
                    } else if (view != null) {
                        view.hideLoading();
                        view.onError(result.getMessage());
                    }
                }
            });
        }else{
            requestTripList(pageNum);
        }
    }
}
