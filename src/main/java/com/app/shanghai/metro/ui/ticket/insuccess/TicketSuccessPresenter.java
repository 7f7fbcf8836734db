/*
 * Drives the ticket-success screen: each load method sends one request through DataService, and on
 * a reply whose errCode is "9999" passes the result either to the shared view field or, for
 * loadStationInfo, to a caller-supplied callback. cacheOrderId and cacheTradeId write non-empty
 * ids to the local MetroDataRepository. Failure callbacks do nothing except in
 * loadStationRunTimes, which hides the loading indicator on both paths. loadAdverBanners first
 * starts a main-thread countdown, registered through addSubscription, and then requests station
 * adverts. Several reply handlers call view without a null check, so the view should stay attached
 * until replies arrive.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.output.AppMarketListResp;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.TraveTagResp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.home.HomeStationCallbacks;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TicketSuccessPresenter extends BaseTicketSuccessPresenter {

    /**
     * Only the two cache methods use this store, and they only write to it.
     */
    private MetroDataRepository localStore;
    /**
     * Remote source for every load and submit method; each call gets a ResponseCallback built on
     * the current view.
     */
    private DataService dataService;

    public TicketSuccessPresenter(DataService service, MetroDataRepository store) {
        this.dataService = service;
        localStore = store;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing id makes no call to the store
     * at all.
     */
    public void cacheOrderId(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            localStore.saveOrderId(orderId);
        }
    }

    /**
     * Same guard as cacheOrderId: a null or empty trade id skips the saveTradeId call.
     */
    public void cacheTradeId(String tradeId) {
        if (!TextUtils.isEmpty(tradeId)) {
            localStore.saveTradeId(tradeId);
        }
    }

    public void submitTravelScore(TravelScoreReq score) {
        dataService.postTravelScore(score, new ResponseCallback<commonRes>(view) {
            // Shows the server's errMsg without checking errCode, so the message appears for any
            // reply that reaches onSuccess, whatever its code.
            @Override
            protected void onSuccess(commonRes res) {
                view.showMsg(res.errMsg);
            }

            // A failed submit is dropped silently; the view gets no message.
            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

        });
    }

    public void loadStationRunTimes(String stationId) {
        dataService.getStationRunTime(stationId, new ResponseCallback<StationRunTimeModelRsp>(view) {
            // Clears the loading indicator on failure; the run-time list already shown is left as
            // it was.
            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(StationRunTimeModelRsp rsp) {
                // hideLoading runs before the errCode check, so the indicator is cleared even when
                // the reply is not a success and no list is shown.
                view.hideLoading();
                // "9999" is the server's success code
                if ("9999".equals(rsp.errCode)) {
                    view.showStationRunTimes(rsp.myStationRunTimeModelList);
                }
            }
        });
    }

    public void loadStationInfo(String stationId, HomeStationCallbacks.StationSimpleCallback callback) {
        dataService.getStationSimple(stationId, new ResponseCallback<StationSimpleResponse>(view) {
            @Override
            protected void onSuccess(StationSimpleResponse response) {
                // TextUtils.equals accepts a null errCode and treats it as no match; the callback
                // receives the whole response rather than a list, and a null callback simply drops
                // the result.
                if (view != null && TextUtils.equals("9999", response.errCode)) {
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                }
            }

            // Failure never reaches the callback, so a caller waiting on onResponse gets no
            // signal.
            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    public void loadTravelTags() {
        dataService.getTravelScoreTags(new ResponseCallback<TraveTagResp>(view) {
            @Override
            protected void onSuccess(TraveTagResp resp) {
                if ("9999".equals(resp.errCode)) {
                    view.showTravelScoreTags(resp.travelScoreTag);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    public void loadMarketInfo(String appJobType, String userType, String isLogin) {

        // The three strings, isLogin included, are forwarded unchanged; only a "9999" reply
        // updates the market section.
        dataService.getAppMarketList(appJobType, userType, isLogin, new ResponseCallback<AppMarketListResp>(view) {
            @Override
            protected void onSuccess(AppMarketListResp resp) {
                if ("9999".equals(resp.errCode)) {
                    view.showMarketInfo(resp.marketInfoList);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    public void loadBanners(String stationId, String bannerType, String deviceId) {
        // stationId, bannerType and deviceId pass through unchanged; any other errCode leaves the
        // banners as they were.
        dataService.getBannerAds(stationId, bannerType, deviceId, new ResponseCallback<BannerAdRes>(view) {
            @Override
            protected void onSuccess(BannerAdRes bannerAdRes) {
                if ("9999".equals(bannerAdRes.errCode)) {
                    view.showBannerList(bannerAdRes.bannerList);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    // Counts down from 300 to 0, one step per second
    public void startCountdown() {
        // interval(0, 1, SECONDS) emits 0, 1, 2, … with the first value at once, take(301) stops
        // after 301 values, and map turns n into 300 - n, so the view gets 300, 299, …, 0 and the
        // stream then completes. For example, the value emitted at second 120 becomes 180. Ticks
        // come from RxJava's computation scheduler and are moved to the main thread before onNext.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(301).map(aLong -> 300 - aLong).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handing the Disposable to addSubscription ties this countdown to the presenter's
                // subscription handling; nothing in this class disposes it directly.
                addSubscription(d);
            }

            @Override
            public void onNext(Long count) {

                // The view can be detached before the countdown ends, so a tick with no view is
                // dropped instead of shown.
                if (view != null) {
                    view.showCountdown(count);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            // Nothing runs here after the 0 tick, so any action tied to the end of the countdown
            // has to key off showCountdown(0).
            @Override
            public void onComplete() {

            }
        });
    }

    public void loadAdverBanners(String stationId, String countTime, String deviceId) {
        // Each call starts a fresh countdown alongside any that is still running, because
        // startCountdown keeps no reference to earlier ones.
        startCountdown();
        // With no user info, userLevel falls back to "" and the request is still sent; getUserInfo
        // is called twice, once to test for null and once to read metropayType.
        String userLevel =
                AppUserInfoUitl.getInstance().getUserInfo() != null ?
                        AppUserInfoUitl.getInstance().getUserInfo().metropayType : "";
        dataService.getStationAdver(stationId, countTime, deviceId, userLevel, new ResponseCallback<StationAdverResp>(view) {
            @Override
            protected void onSuccess(StationAdverResp stationAdverResp) {
                // Same null-view and success-code guard as loadStationInfo; countTime is only
                // forwarded to the request and does not set the local countdown, which always
                // starts at 300.
                if (view != null && TextUtils.equals("9999", stationAdverResp.errCode)) {
                    view.showAdverBanners(stationAdverResp.bannerList);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }
}
