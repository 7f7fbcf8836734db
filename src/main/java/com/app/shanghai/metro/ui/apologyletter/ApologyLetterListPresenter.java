/*
 * Loads apology letters and banner ads through DataService and hands the results to the attached
 * ApologyLetterListView. loadApologyLetters shows a loading indicator and registers its request
 * with addSubscription. On any reply it hides the indicator and shows either the list or the
 * server message. loadBanners ignores failures. Both methods use a reply's payload only when
 * errCode equals "9999".
 */
package com.app.shanghai.metro.ui.apologyletter;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ApologyLetterRsp;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 致歉单列表页
 *
 */
public class ApologyLetterListPresenter extends ApologyLetterBasePresenter {

    public  DataService dataService;

    public ApologyLetterListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadApologyLetters() {
        view.showLoading();

        // The callback is built from view.context(), so a view must already be attached when this
        // is called.
        addSubscription(dataService.getApologyLetter(new ResponseCallbackWithToast<ApologyLetterRsp>(view.context()) {
            @Override
            protected void next(ApologyLetterRsp rsp) {
                // The reply can arrive after detachView, so each branch checks view for null
                // before using it.
                if (view != null) {
                    view.hideLoading();
                    if ("9999".equals(rsp.errCode)) {
                        view.showApologyLetters(rsp.apologyLetter);
                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    view.showMsg(msg);
                    view.hideLoading();
                }
            }
        }));
    }

    void loadBanners() {
        // Failures are swallowed: onFailure is empty, and nothing is shown for a failed banner
        // request.
        dataService.getBannerAds("apploy_letter", "ad", "", new ResponseCallback<BannerAdRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {

            }

            @Override
            protected void onSuccess(BannerAdRes res) {
                List<com.app.shanghai.metro.output.BannerAd> list = new ArrayList<>();
                // A null bannerList shows nothing. An empty one still reaches showBanners, which
                // then skips it.
                if ("9999".equals(res.errCode)){
                    if(null != res.bannerList){
                        for (BannerAd ad:res.bannerList){
                            list.add(ad);
                        }
                        view.showBanners(list);
                    }
                }

            }
        });

    }
}
