/*
 * Drives the open flow for the fragment behind AliPaySignOpenView, calling DataService and turning
 * each reply into a view action. requestAccessUrl fetches a page URL for the view to open.
 * requestOpenCode asks the server to open the code and, when errCode is "9999", chains into
 * queryBindStatus. queryBindStatus reads the bind status and then shows a dialog, asks for the
 * confirm screen, calls showOpenCard, or marks the channel opened. Every method touches mView, so
 * the view must be attached before any of them runs.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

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

public class AliPaySignOpenPresenterImpl extends AliPaySignOpenPresenter {

    private DataService dataService;

    /**
     * City code sent with the status and card-open calls; appending "" makes a String of whatever
     * getCityCode returns.
     */
    private String cityCode = CityCode.CityCodeSz.getCityCode() + "";

    public AliPaySignOpenPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * 查询开通结果
     */
    void queryBindStatus() {
        dataService.getBindCardStatus(cityCode, new ResponseCallback<BindCardStatusRsp>(mView) {
            @Override
            protected void onSuccess(BindCardStatusRsp bindCardStatusRsp) {
                // Only replies with errCode "9999" are examined, and the status then picks one of
                // four view actions; any other errCode or status leaves the view as it is.
                if (StringUtils.equals(bindCardStatusRsp.errCode, "9999")) {
                    if (StringUtils.equals("-1", bindCardStatusRsp.status)) {
                        mView.showMessageDialog(mView.context().getString(R.string.openUnionTips_sz));
                    } else if (StringUtils.equals("-2", bindCardStatusRsp.status)) {
                        mView.showThirdCityCommonOpenSure();
                    } else if (StringUtils.equals("-3", bindCardStatusRsp.status)) {
                        // Status "-3" goes straight on to opening the card, which shows loading
                        // and reports its own outcome.
                        showOpenCard();
                    } else if (StringUtils.equals("-4", bindCardStatusRsp.status)) {
                        mView.setOpenStatus();//已经开通
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {

            }
        });
    }

    void showOpenCard() {
        mView.showLoading();
        dataService.openThirdCityCard(cityCode, new ResponseCallback<commonRes>(mView) {
            @Override
            protected void onFailure(String code, String msg) {
                mView.hideLoading();
                mView.showMsg(msg);
            }

            @Override
            protected void onSuccess(commonRes entity) {
                // On errCode "9999" the view switches to its success layout; any other code shows
                // errMsg.
                if ("9999".equals(entity.errCode)) {
                    mView.showOpenSuccess();
                } else {
                    mView.showMsg(entity.errMsg);
                }
            }
        });
    }

    /**
     * 请求域网闪付页面
     */
    public void requestAccessUrl() {

        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl("register", "unionmetropayDay");
        mView.showLoading();
        // The returned subscription is handed to addSubscription, and both callbacks check mView
        // for null before using it.
        addSubscription(dataService.getUnionMetroPayAccessUrl(req, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(mView.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes obj) {
                if (mView != null) {
                    mView.hideLoading();
                    // A "9999" errCode passes unionPageUrl to the view, which ignores an empty
                    // URL; otherwise errMsg is shown.
                    if (TextUtils.equals("9999", obj.errCode)) {
                        mView.openUnionPage(obj.unionPageUrl);
                    } else {
                        mView.showMsg(obj.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(msg);
                }
            }
        }));
    }

    /**
     * 银联闪付，先判断是否已经绑定成功
     */
    void requestOpenCode() {
        mView.showLoading();
        dataService.openThirdCityCode(CityCode.CityCodeSz.getCityCode() + "", new ResponseCallback<commonRes>(mView) {
            @Override
            protected void onFailure(String code, String msg) {
                mView.hideLoading();
                mView.showMsg(msg);
            }

            @Override
            protected void onSuccess(commonRes entity) {
                if ("9999".equals(entity.errCode)) {
                    // After a "9999" reply the bind status is read again, so the final view action
                    // comes from queryBindStatus, not from this call.
                    queryBindStatus();
                } else {
                    mView.showMsg(entity.errMsg);
                }
            }
        });
    }
}
