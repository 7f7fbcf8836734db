/*
 * Sends the card status, bind, unbind and page URL requests through DataService and reports each
 * outcome to the attached ChangZhouPayView. loadCardStatus branches first on errCode and then on
 * the status value. Status -3 chains into bindUnionCard, and a successful unbindUnionCard calls
 * loadCardStatus again, so that path ends in one of the status branches. The three card requests
 * share cityCode. The view must be attached before any call, because only fetchUnionPageUrl
 * null-checks it.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

public class ChangZhouPayPresenterImpl extends ChangZhouPayPresenter {

    private String cityCode = CityCode.CityCodeCz.getCityCode();
    private DataService dataService;


    public ChangZhouPayPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }


    /**
     * 异步获取卡状态
     *
     */
    void loadCardStatus() {
        // onFailure is empty, so a failed status request shows nothing to the user.
        dataService.getBindCardStatus(cityCode, new ResponseCallback<BindCardStatusRsp>(view) {
            @Override
            protected void onSuccess(BindCardStatusRsp response) {
                // 9999 means the request succeeded; a status outside -1 to -4 then leads to no
                // view call.
                if (StringUtils.equals(response.errCode, "9999")) {
                    if (StringUtils.equals("-1", response.status)) {
                        view.showNoticeDialog(view.context().getString(R.string.openUnionTips_cz));
                        //未开通过
                    } else if (StringUtils.equals("-2", response.status)) {//还未开卡
                        view.openCityPayPage();
                    } else if (StringUtils.equals("-3", response.status)) {//已开卡,未绑卡
                        bindUnionCard();//绑金融IC卡
                    } else if (StringUtils.equals("-4", response.status)) {//已绑卡

                        view.markOpened();

                    }
                } else if (StringUtils.equals(response.errCode, "5016")) {
                    view.showErrorDialog(response.errMsg);
                } else {
                    view.showMsg(response.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 绑定金融ic卡
     */
    void bindUnionCard() {
        // Loading is shown before the request and hidden in onFailure.
        view.showLoading();
        dataService.bindUnionCard(cityCode, new ResponseCallback<commonRes>(view) {

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                view.hideLoading();
                view.showMsg(errorMsg);
            }

            @Override
            protected void onSuccess(commonRes response) {
                if ("9999".equals(response.errCode)) {
                    // Success switches the fragment to its success layout and marks row 0 opened.
                    view.onOpenSucceeded();
                } else {
                    view.showMsg(response.errMsg);
                }

            }
        });

    }


    public void fetchUnionPageUrl() {
        // The request body is built from two fixed arguments and does not use cityCode.
        final GetUnionMetroPayAccessUrl requestBody = new GetUnionMetroPayAccessUrl("register", "unionmetropayDay");
        view.showLoading();
        // This is the one request registered with addSubscription; both callbacks check view for
        // null because it may be detached by the time the reply arrives.
        addSubscription(dataService.getUnionMetroPayAccessUrl(requestBody, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes response) {
                if (view != null) {
                    view.hideLoading();
                    // 9999 passes the page URL to the view, which ignores it when empty.
                    if (TextUtils.equals("9999", response.errCode)) {//成功
                        view.openUnionPage(response.unionPageUrl);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }

            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }
        }));
    }

    /**
     * Started from the fragment's OK activity result; loading is shown first and hidden in
     * onFailure.
     */
    void unbindUnionCard() {
        view.showLoading();
        dataService.unbindUnionCard(cityCode, new ResponseCallback<commonRes>(view) {

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                view.hideLoading();
                view.showMsg(errorMsg);
            }

            @Override
            protected void onSuccess(commonRes response) {
                if ("9999".equals(response.errCode)) {
                    // Reloads the card status so the view moves to whichever step the new status
                    // selects.
                    loadCardStatus();
                } else {
                    view.showMsg(response.errMsg);
                }
            }
        });

    }
}
