/*
 * Calls DataService and turns each response into WuXiOpenView callbacks. requestAccessUrl fetches
 * a page URL for the view to open. checkBindStatus reads the bind status for the CityCodeWx city
 * code and, by its status value, shows a notice, opens the city page, registers, or marks the card
 * opened. bindUnionCard runs checkBindStatus again on success, so a bind can lead on to
 * registerUnion and the success layout. An errCode of "5016" from checkBindStatus or bindUnionCard
 * goes to showAlreadyOpen, which blocks further taps in the fragment.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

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

public class WuXiOpenPresenterImpl extends WuXiOpenPresenter {
    private DataService dataService;
    /**
     * Turned into a string once and shared by the three city-bound requests.
     */
    private String cityCode = CityCode.CityCodeWx.getCityCode() + "";

    public WuXiOpenPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }


    //获取银行卡开通状态
    void checkBindStatus() {
        dataService.getBindCardStatus(cityCode, new ResponseCallback<BindCardStatusRsp>(view) {
            // onFailure is empty, so a failed status request leaves the view unchanged.
            @Override
            protected void onFailure(String errorCode, String msg) {

            }

            @Override
            protected void onSuccess(BindCardStatusRsp resp) {
                // Only errCode "9999" reads the status; a status other than the four listed values
                // does nothing.
                if (StringUtils.equals(resp.errCode, "9999")) {
                    if (StringUtils.equals("-1", resp.status)) {
                        view.showNotice(view.context().getString(R.string.openUnionTips));
                    } else if (StringUtils.equals("-2", resp.status)) {
                        view.openCityPage();
                    } else if (StringUtils.equals("-3", resp.status)) {
                        // Status "-3" starts registration right away, and a "9999" reply to it
                        // switches the fragment to its success layout.
                        registerUnion();
                    } else if (StringUtils.equals("-4", resp.status)) {
                        //已经开通过
                        view.markCardOpened();
                    }
                }else if(StringUtils.equals(resp.errCode, "5016")){
                    view.showAlreadyOpen(resp.errMsg);
                }else{
                    view.showMsg(resp.errMsg);
                }
            }
        });
    }

    /**
     * 注册银联通
     */
    void registerUnion() {
        view.showLoading();
        dataService.registerUnion(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String errorCode, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }

            @Override
            protected void onSuccess(commonRes resp) {
                // "9999" switches the fragment to its success layout; other codes show errMsg.
                if ("9999".equals(resp.errCode)) {
                    view.showOpenSuccess();
                } else {
                    view.showMsg(resp.errMsg);
                }
            }
        });
    }

    public void requestAccessUrl() {
        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl("register", "unionmetropayDay");
        view.showLoading();
        // Only this request is passed to addSubscription; the other requests hand their callback
        // to DataService directly.
        addSubscription(dataService.getUnionMetroPayAccessUrl(req,
                new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
                    @Override
                    public void next(UnionMetropayAccessUrlRes resp) {
                        // view is null-checked before use in both callbacks of this request.
                        if(view != null){
                            view.hideLoading();
                            if (TextUtils.equals("9999", resp.errCode)) {
                                view.openUnionPage(resp.unionPageUrl);
                            } else {
                                view.showMsg(resp.errMsg);
                            }
                        }
                    }

                    @Override
                    protected void onError(String s, String errorMsg) {
                        if(view != null){
                            view.hideLoading();
                            view.onError(errorMsg);
                        }
                    }
                }));
    }

    void bindUnionCard() {
        view.showLoading();
        dataService.bindUnionCard(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String errorCode, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }

            @Override
            protected void onSuccess(commonRes resp) {
                if ("9999".equals(resp.errCode)) {
                    // A successful bind re-reads the status, and that answer picks the next step,
                    // such as registerUnion for "-3".
                    checkBindStatus();
                } else if(StringUtils.equals(resp.errCode, "5016")){
                    view.showAlreadyOpen(resp.errMsg);
                }else{
                    view.showMsg(resp.errMsg);
                }
            }
        });
    }
}
