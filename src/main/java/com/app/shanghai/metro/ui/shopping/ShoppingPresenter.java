/*
 * Supplies the shopping screen's data. It finds a position, either the current fix or a searched
 * station, fetches discounts near it, and handles purchases, config URL lookup and a two-step
 * third-party login. Each server call is registered through addSubscription and answers through
 * the view: errCode "9999" counts as success, and any other code shows the server's message. The
 * login needs this order: fetchSignInfo stores sign, authAlipay uses it and stores authCode, then
 * bindAccount sends authCode with the phone number.
 */
package com.app.shanghai.metro.ui.shopping;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.AuthResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.ServiceErrorHandel;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Map;

public class ShoppingPresenter extends ShoppingPresenterBase {
    /**
     * Local repository that takes search keywords and impression tracking; neither use goes
     * through dataService.
     */
    private MetroDataRepository localStore;
    private DataService dataService;
    /**
     * Filled by fetchSignInfo on success and read by authAlipay, so calling authAlipay first sends
     * null.
     */
    private String sign;
    /**
     * Set by authAlipay only on a successful result; bindAccount sends whatever is held, which is
     * null if authorization never succeeded.
     */
    private String authCode;

    public ShoppingPresenter(DataService dataService, MetroDataRepository localStore) {
        this.dataService = dataService;
        this.localStore = localStore;
    }

    /**
     * Shows the fix as a "my location" tip, then searches discounts around it with an empty name
     * and distance "100".
     */
    private void onLocationReceived(AMapLocation location) {
        LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
        Tip tip = new Tip();
        tip.setPostion(point);
        tip.setName(view.context().getString(R.string.my_location));
        view.showLocationTip(tip);

        // Longitude comes before latitude, matching fetchDiscounts; a fix of exactly 0 in either
        // coordinate stops there with a location error.
        fetchDiscounts("", location.getLongitude(), location.getLatitude(), "100");
    }

    public void saveSearchHistory(String keywords) {
        // Null or empty keywords are not stored.
        if (!TextUtils.isEmpty(keywords)) {
            localStore.addSearchKeyword(keywords);
        }
    }

    /**
     * loadMiaoZhenRequest: the page's ad-monitoring address is requested once, its answer ignored.
     */
    void loadMiaoZhen(String mzDomain) {
        // A null or empty domain records nothing.
        if (!TextUtils.isEmpty(mzDomain)) {
            localStore.trackImpression(mzDomain);
        }
    }

    void authAlipay(AuthTask authTask) {
        // The auth call takes the sign stored by fetchSignInfo, and its result map is parsed into
        // an AuthResult.
        addSubscription(dataService.alipayAuth(authTask,
            sign, new DisposableSubscriber<Map>() {
                @Override
                public void onNext(Map stringStringMap) {
                    AuthResult authResult = new AuthResult(stringStringMap, true);

                    String resultStatus = authResult.getResultStatus();

                    // The view may already be detached when the result arrives; then the outcome
                    // is dropped and authCode is left unchanged.
                    if (view != null) {
                        // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            // Kept for bindAccount; the view is only told that the code is ready.
                            authCode = authResult.getAuthCode();
                            view.onAuthCodeReceived();

                        } else {
                            // 其他状态值则为授权失败
                            view.showMsg(view.context().getString(R.string.authorization_failed));
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (view != null) {
                        // The shared error handler turns the throwable into display text.
                        view.showMsg(ServiceErrorHandel.dealError(t));
                    }
                }

                @Override
                public void onComplete() {

                }
            }
        ));
    }

    void fetchSignInfo() {
        addSubscription(dataService.getAlipayQuickLoginSign(
                new ResponseCallbackWithToast<AlipayQuickLoginSignRes>(view.context()) {
                    @Override
                    protected void next(AlipayQuickLoginSignRes res) {
                        // Only "9999" stores the sign and signals readiness; any other code shows
                        // errMsg and leaves sign unchanged.
                        if (TextUtils.equals("9999", res.errCode)) {
                            sign = res.sign;
                            view.onSignReady();

                        } else {
                            view.showMsg(res.errMsg);
                        }
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        if (view != null) {
                            view.showMsg(errMsg);
                        }
                    }
                }
        ));
    }

    void purchase(Discount discount) {
        // Loading is shown before the request and hidden on both the response and the error path,
        // as long as the view is still attached.
        view.showLoading();
        addSubscription(dataService.exchangeDiscount(discount.itemId, discount.shopId, new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes res) {
                if (view != null) {
                    view.hideLoading();
                    // A code other than "9999" is passed to onPurchaseFailed together with its
                    // message, instead of going to a plain message.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onPurchaseSucceeded();
                    } else {
                        view.onPurchaseFailed(res.errCode, res.errMsg);
                    }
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

    void fetchDiscounts(String name, double longitude, double latitude, String distance) {
        // A zero coordinate counts as a failed fix: the view gets a location error and no request
        // is made. Example: longitude 121.47 with latitude 0 stops here.
        if (longitude == 0 || latitude == 0) {
            view.onError(view.context().getString(R.string.get_location_failed));
            return;
        }

        // Coordinates are sent as their String.valueOf text; for example 31.23 becomes "31.23".
        addSubscription(dataService.getDiscounts(name, String.valueOf(longitude), String.valueOf(latitude), distance,
                new ResponseCallbackWithToast<DiscountRes>(view.context()) {
                    @Override
                    protected void next(DiscountRes res) {
                        if (view != null) {
                            if (TextUtils.equals("9999", res.errCode)) {
                                view.showDiscounts(res);
                            } else {
                                // Both server-code failures and transport errors go to
                                // view.onError, where the other calls use showMsg.
                                view.onError(res.errMsg);
                            }
                        }
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        if (view != null) {
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    void fetchUrl(String marCode) {
        addSubscription(dataService.getConfigUrl(marCode, new ResponseCallbackWithToast<getUrlRes>(view.context()) {
            @Override
            protected void next(getUrlRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        // On success the returned configUrl is handed to the view to open.
                        view.openUrl(res.configUrl);
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.showMsg(errMsg);
                }
            }
        }));
    }

    void locate() {
        // The lambda forwards each fix to onLocationReceived, which shows the tip and starts a
        // discount search.
        new LocationHelper().startLocation(view.context(), (location -> onLocationReceived(location)));
    }

    void searchStation(String name) {
        // The keyword is the name plus the localized station suffix; results are limited to the
        // first page of 5.
        PoiSearch.Query query = new PoiSearch.Query(name + view.context().getString(R.string.station), "",
                "021");
        //keyWord表示搜索关键字，cityCode表示城市
        query.setPageSize(5);
        query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(view.context(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {//搜索POI的结果
                    if (poiResult != null && poiResult.getQuery() != null) {//搜索poi的结果
                        // Results for a different query object are ignored, so only the answer to
                        // this search is used.
                        if (poiResult.getQuery().equals(query)) {//是否是同一条
                            ArrayList<PoiItem> poiItems = poiResult.getPois();//取得第一页的poiitem数据，页数从数字0开始
                            if (poiItems != null && poiItems.size() > 0) {
                                // 取第一个类型为 150500 的结果
                                for (PoiItem item : poiItems) {
                                    if (TextUtils.equals("150500", item.getTypeCode())) {
                                        LatLonPoint latLonPoint = item.getLatLonPoint();
                                        // Only the first matching item starts a discount search,
                                        // and the break stops after it. If no item matches,
                                        // nothing is fetched and the view gets no callback.
                                        fetchDiscounts(name, latLonPoint.getLongitude(), latLonPoint.getLatitude(), "100");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // This failure branch is the only place in the search that hides the loading
                    // indicator.
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });

        // The search runs asynchronously; results arrive in the listener set above.
        poiSearch.searchPOIAsyn();
    }

    void bindAccount(String phone) {
        // authCode comes from an earlier successful authAlipay, and the account type is sent as
        // "alipay".
        addSubscription(dataService.bindThirdAccount(authCode, phone, "alipay", new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onAuthSucceeded();
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.showMsg(errMsg);
                }
            }
        }));
    }

}
