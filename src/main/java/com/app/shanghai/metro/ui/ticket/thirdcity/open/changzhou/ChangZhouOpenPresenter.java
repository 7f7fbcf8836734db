/*
 * Runs the Changzhou card-open flow against DataService and tells ChangZhouOpenView what to show.
 * checkBindStatus is the hub: under errCode 9999 it maps status -1 to a notice dialog, -2 to the
 * confirm page, -3 to openUnionCard and -4 to marking the row opened. fetchAccessUrl gets the H5
 * URL that starts the flow. confirmOpen runs after the confirm page and re-runs checkBindStatus
 * when it gets 9999. From the status check or the confirm call, errCode 5016 goes to showOpenTips,
 * and any other errCode shows errMsg.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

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

public class ChangZhouOpenPresenter extends ChangZhouBasePresenter {
    private String cityCode;
    private DataService dataService;

    public ChangZhouOpenPresenter(DataService dataService) {
        // Held as a string because every DataService call here takes the city code as a string.
        this.cityCode = "" + CityCode.CityCodeCz.getCityCode();
        this.dataService = dataService;
    }

    void checkBindStatus() {
        // Under 9999, a status other than -1 to -4 does nothing. onFailure is empty, so a failed
        // request shows nothing from this method.
        dataService.getBindCardStatus(cityCode, new ResponseCallback<BindCardStatusRsp>(view) {
            @Override
            protected void onSuccess(BindCardStatusRsp respData) {
                if (StringUtils.equals(respData.errCode, "9999")) {
                    if (StringUtils.equals("-1", respData.status)) {
                        view.showNoticeDialog(view.context().getString(R.string.openUnionTips_cz));
                    } else if (StringUtils.equals("-2", respData.status)) {
                        view.goToCardPage();
                    } else if (StringUtils.equals("-3", respData.status)) {
                        openUnionCard();
                    } else if (StringUtils.equals("-4", respData.status)) {
                        view.markOpened();
                    }
                } else if (StringUtils.equals(respData.errCode, "5016")) {
                    view.showOpenTips(respData.errMsg);
                } else {
                    view.showMsg(respData.errMsg);
                }
            }

            @Override
            protected void onFailure(String status, String errMsg) {

            }
        });
    }

    //开通银联支付常州地铁卡
    void openUnionCard() {
        view.showLoading();
        dataService.openThirdCityCard(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onSuccess(commonRes resp) {
                // 9999 switches the view to the success layout and the opened title; any other
                // code shows the server's errMsg.
                if ("9999".equals(resp.errCode)) {
                    view.showSuccess();
                } else {
                    view.showMsg(resp.errMsg);
                }
            }

            @Override
            protected void onFailure(String status, String errMsg) {
                view.hideLoading();
                view.showMsg(errMsg);
            }
        });
    }

    public void fetchAccessUrl() {
        GetUnionMetroPayAccessUrl params = new GetUnionMetroPayAccessUrl("register", "unionmetropayDay");
        view.showLoading();
        // Registered through addSubscription. Both next and onError check view for null before
        // hiding loading. Only errCode 9999 passes the URL on, and openUnionPage then ignores an
        // empty URL.
        addSubscription(dataService.getUnionMetroPayAccessUrl(params, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes  respData) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", respData.errCode)) {
                        view.openUnionPage(respData.unionPageUrl);
                    } else {
                        view.showMsg(respData.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String status, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        }));
    }

    void confirmOpen() {
        view.showLoading();
        dataService.confirmThirdCityOpen(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onSuccess(commonRes resp) {
                if ("9999".equals(resp.errCode)) {
                    // A 9999 confirm does not show success directly. It re-runs checkBindStatus so
                    // the next step comes from the fresh status; for example, a returned -3 then
                    // calls openUnionCard.
                    checkBindStatus();
                } else if (StringUtils.equals(resp.errCode, "5016")) {
                    view.showOpenTips(resp.errMsg);
                } else {
                    view.showMsg(resp.errMsg);
                }
            }

            @Override
            protected void onFailure(String status, String errMsg) {
                view.hideLoading();
                view.showMsg(errMsg);
            }
        });
    }
}
