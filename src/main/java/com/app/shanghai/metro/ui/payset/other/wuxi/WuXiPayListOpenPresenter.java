/*
 * Runs the server side of opening the channel for the CityCodeWx city and reports each outcome to
 * WuXiPayListOpenView. checkBindStatus reads the current status and picks the next step: a notice,
 * the city card page, a bind call, or marking the row opened. requestAccessUrl fetches the page
 * the user opens from a row click. activateUnion runs after that page returns OK and then calls
 * checkBindStatus again, so the status switch decides what happens next. Only the errCode "9999"
 * moves the flow forward, and any other code shows the server's errMsg.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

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

public class WuXiPayListOpenPresenter extends WuXiBasePresenter {


    private DataService dataService;
    /**
     * Concatenating with "" yields a String whatever type getCityCode returns. The same code is
     * sent to all three city calls.
     */
    private String cityCode = "" + CityCode.CityCodeWx.getCityCode();

    public WuXiPayListOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void checkBindStatus() {
        //1. 查询是否绑卡 和 认证结果
        dataService.getBindCardStatus(cityCode, new ResponseCallback<BindCardStatusRsp>(view) {
            @Override
            protected void onSuccess(BindCardStatusRsp data) {
                // With errCode "9999" but a status outside -1 to -4, none of the branches match
                // and nothing is shown.
                if (StringUtils.equals(data.errCode, "9999")) {
                    //支付通道云闪付和城市公司 金融机构的
                    // status:-1=没有云闪付id 去开通云闪付，
                    // status:-2=有云闪付id但没有城市公司卡，
                    // status:-3=有云闪付id但是绑卡了没认证，
                    // status:-4=有云闪付id但是绑卡并且认证了，说明开通通道成功了，
                    if (StringUtils.equals("-1", data.status)) {
                        view.showNotice(view.context().getString(R.string.openUnionTips));
                    } else if (StringUtils.equals("-2", data.status)) {
                        //跳转到支付绑卡一
                        view.openCityPayPage();
                    } else if (StringUtils.equals("-3", data.status)) {
                        //调用城市公司绑定接口
                        openUnionAccount();
                    } else if (StringUtils.equals("-4", data.status)) {
                        view.markChannelOpened();
                    }
                } else if (StringUtils.equals(data.errCode, "5016")) {
                    view.showUnionErrorDialog(data.errMsg);
                } else {
                    view.showMsg(data.errMsg);
                }

            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    /**
     * 调用城市公司绑定接口，成功后显示开通成功
     */
    void openUnionAccount() {
        view.showLoading();
        // On success showOpenSuccess swaps the list for the success panel and marks the row
        // opened.
        dataService.thirdCityBindCard(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
                view.showMsg(errMsg);
            }

            @Override
            protected void onSuccess(commonRes data) {
                if ("9999".equals(data.errCode)) {
                    view.showOpenSuccess();
                } else {
                    view.showMsg(data.errMsg);
                }
            }
        });
    }

    /**
     * 1.云闪付白名单开通
     */
    public void requestAccessUrl() {
        // Both request values are fixed, so every access-URL request sends the same pair.
        String uid = "register";    //用户id，注册传register
        String productId = "unionmetropayDay"; //产品id
        GetUnionMetroPayAccessUrl request = new GetUnionMetroPayAccessUrl(uid, productId);
        view.showLoading();
        // The returned subscription is passed to addSubscription from BasePresenter.
        addSubscription(dataService.getUnionMetroPayAccessUrl(request, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes data) {
                // The view may be gone by the time the response arrives, so both callbacks check
                // it before touching it.
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.openUnionPage(data.unionPageUrl);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }

        }));
    }


    /**
     * 激活开通的城市公司白名单
     */
    void activateUnion() {
        view.showLoading();
        dataService.activateThirdCity(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
                view.showMsg(errMsg);
            }

            @Override
            protected void onSuccess(commonRes data) {
                // A successful activation does not show success directly. It re-reads the status,
                // and the status branch then decides whether to bind, mark opened, or show a
                // notice.
                if ("9999".equals(data.errCode)) {
                    //重新调用查询接口
                    checkBindStatus();
                } else {
                    view.showMsg(data.errMsg);
                }
            }
        });
    }
}
