/*
 * Drives the Dalian card open flow against DataService and reports each result through the
 * attached DaLianOpenView. checkBindStatus reads the bind status and sends each status code to a
 * view action, in one case chaining to queryOpenStatus. cancelOpen confirms an open and then runs
 * checkBindStatus again, and requestOpenUrl fetches the union page URL. Every request uses the
 * same Dalian city code, and the callbacks read the view field, so a view must be attached first.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian;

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

public class DaLianOpenPresenter extends DaLianOpenBasePresenter {
    private DataService dataService;
    /**
     * The Dalian city code as a decimal string, sent with every request here.
     */
    private String cityCode = CityCode.CityCodeDl.getCityCode() + "";

    public DaLianOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void checkBindStatus() {
        // onFailure is empty, so a failed check leaves the screen unchanged and shows no message.
        dataService.getBindCardStatus(cityCode, new ResponseCallback<BindCardStatusRsp>(view) {

            @Override
            protected void onFailure(String errCode, String errMessage) {

            }

            @Override
            protected void onSuccess(BindCardStatusRsp rsp) {
                // Only errCode 9999 carries a usable status: -1 shows the open notice, -2 opens
                // the city-code page, -3 asks the server to open the card, and -4 marks the row as
                // opened. Any other status does nothing.
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    if (StringUtils.equals("-1", rsp.status)) {
                        view.showNotice(view.context().getString(R.string.openUnionTips_dl));
                    } else if (StringUtils.equals("-2", rsp.status)) {
                        view.openCityCodePage();
                    } else if (StringUtils.equals("-3", rsp.status)) {
                        queryOpenStatus();
                    } else if (StringUtils.equals("-4", rsp.status)) {
                        view.markOpened();
                    }
                } else if (StringUtils.equals(rsp.errCode, "5016")) {
                    // 5016 marks the account as blocked; from then on the view locks row taps
                    // behind the notice dialog.
                    view.showBlockedNotice(rsp.errMsg);
                } else {
                    view.showMsg(rsp.errMsg);
                }
            }
        });
    }

    void queryOpenStatus() {
        view.showLoading();
        dataService.openCityCard(cityCode, new ResponseCallback<commonRes>(view) {

            @Override
            protected void onFailure(String errCode, String errMessage) {
                view.hideLoading();
                view.showMsg(errMessage);
            }

            @Override
            protected void onSuccess(commonRes res) {
                // 9999 means the card is now open, and the success layout replaces the list.
                if ("9999".equals(res.errCode)) {
                    view.showSuccess();
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        });
    }

    public void requestOpenUrl() {
        // Fixed request values; a 9999 response carries unionPageUrl.
        GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl = new GetUnionMetroPayAccessUrl("register", "unionmetropayDay");
        view.showLoading();
        // Registered with addSubscription, unlike the other calls in this class.
        addSubscription(dataService.getUnionMetroPayAccessUrl(getUnionMetroPayAccessUrl, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes res) {
                // Guards against a view that was detached before the response arrived.
                if (null != view) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.openUnionPage(res.unionPageUrl);
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (null != view) {
                    view.hideLoading();
                    view.onError(errMessage);
                }
            }
        }));
    }


    void cancelOpen() {
        view.showLoading();
        // On 9999 the bind status is read again so the view shows the new state; on 5016 the
        // blocked notice is shown.
        dataService.confirmCityCardOpen(cityCode, new ResponseCallback<commonRes>(view) {

            @Override
            protected void onFailure(String errCode, String errMessage) {
                view.hideLoading();
                view.showMsg(errMessage);
            }

            @Override
            protected void onSuccess(commonRes res) {
                if ("9999".equals(res.errCode)) {
                    checkBindStatus();
                } else if (StringUtils.equals(res.errCode, "5016")) {
                    view.showBlockedNotice(res.errMsg);
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        });
    }
}
