/*
 * Runs the network steps for opening a Xiamen channel and reports each outcome to XiaMenOpenView.
 * checkCityStatus leads to loadChannelList; queryPayResult either reports success or calls
 * requestSignApply, which hands signing data to the view. pollPayResult repeats result queries on
 * a TimeCountUtil ticker until success or the end tick. An errCode of "9999" is the only response
 * treated as success. The submitting flag and the shared TimeCountUtil ticker are the state that
 * calls share.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import android.os.Handler;

import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class XiaMenOpenPresenter extends XiaMenOpenBasePresenter {
    private DataService dataService;

    private String cityCode = CityCode.CityCodeXm.getCityCode() + "";

    /**
     * True for 800 ms after a poll starts; while set, further pollPayResult calls return at once.
     */
    private boolean submitting;

    public XiaMenOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    private void loadChannelList() {
        // A detached view makes this a no-op, so no request is sent.
        if (view != null) {
            view.hideLoading();

            dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(view) {

                @Override
                protected void onFailure(String cd, String msg) {
                    view.hideLoading();
                }

                @Override
                protected void onSuccess(ChannelPayRsp response) {
                    view.hideLoading();
                    // Only errCode "9999" fills the list; any other code shows the server message
                    // and the list keeps its data.
                    if (StringUtils.equals(response.errCode, "9999")) {
                        view.showChannelList(response.list);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }
            });
        }
    }

    private void requestSignApply() {
        view.showLoading();
        dataService.xmSignApply(new ResponseCallback<XmSignApplyRsp>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(XmSignApplyRsp response) {
                view.hideLoading();
                // On any other errCode the loading is hidden and nothing else happens, so the user
                // can tap again.
                if (StringUtils.equals(response.errCode, "9999")) {
                    view.openJdPayAccount(response);
                }
            }
        });
    }

    void checkCityStatus() {
        view.showLoading();
        dataService.queryCityStatus(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }

            @Override
            protected void onSuccess(commonRes response) {
                // Loading stays shown on success because loadChannelList runs next and hides it.
                if ("9999".equals(response.errCode)) {
                    loadChannelList();
                } else {
                    view.hideLoading();
                    view.showMsg(response.errMsg);
                }
            }
        });
    }

    public void pollPayResult(String channelPay, String payNo) {
        if (submitting) return;
        if (view != null) view.showLoading();
        submitting = true;
        // ignore repeated calls for 800 ms
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                submitting = false;
            }
        }, 800);
        // Cancelling first stops any poll already running, so only one ticker drives queries at a
        // time.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long second) {
                // On the tick with value 2 the ticker stops and loading hides, yet that tick still
                // sends its query below.
                if (second == 2) {
                    TimeCountUtil.cancel();
                    if (view != null) view.hideLoading();
                }
                dataService.queryPayResult(channelPay, payNo, new UncheckedApiCallback<PayResultRsp>(view) {
                    @Override
                    protected void onSuccess(PayResultRsp response) {
                        if (StringUtils.equals(response.errCode, "9999")) {
                            // A confirmed open cancels the ticker early and shows success; a false
                            // state just waits for the next tick.
                            if (response.state) {
                                TimeCountUtil.cancel();
                                view.showSuccess();
                                view.hideLoading();
                            }
                        }
                    }

                    // Failed polls are ignored; the next tick queries again.
                    @Override
                    protected void onFailure(String code, String meg) {

                    }
                });
            }
        });
    }


    public void queryPayResult(String channelPay, String payNo) {
        dataService.queryPayResult(cityCode, channelPay, new UncheckedApiCallback<PayResultRsp>(view) {
            @Override
            protected void onSuccess(PayResultRsp response) {
                if (StringUtils.equals(response.errCode, "9999")) {
                    // An open channel shows success; a closed one starts signing, so repeated taps
                    // on a closed channel each request new signing data.
                    if (response.state) {
                        view.showSuccess();
                        view.hideLoading();
                    } else {
                        requestSignApply();
                    }
                }
            }

            @Override
            protected void onFailure(String code, String meg) {

            }
        });
    }
}
