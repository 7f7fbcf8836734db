/*
 * Drives the opening flow for the CityCodeWh city against DataService and reports to
 * WuHanOpenView. checkOpenState runs first and, on errCode "9999", chains into loadPayChannels.
 * checkPayResult queries the channel's state and either shows success or requests a pay sign,
 * whose signInfo goes to showPayInfo. pollPayResult repeats that query on TimeCountUtil ticks
 * until a true state or tick 2 cancels it. Each reply whose errCode is not "9999" goes to onError
 * with the server message.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan;

import android.os.Handler;

import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class WuHanOpenPresenter extends WuHanOpenBasePresenter {

    private DataService dataService;
    private String cityCode = CityCode.CityCodeWh.getCityCode() + "";
    /**
     * Each guard is raised on entry and lowered by a Handler 800 ms later, not when the request
     * ends; a call arriving after 900 ms runs even if the first query is still pending.
     */
    private boolean isPolling;
    private boolean isChecking;

    public WuHanOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    private void loadPayChannels() {
        // Skipped entirely when no view is attached; on errCode "9999" the channel list replaces
        // the adapter's data.
        if (mView != null) {
            mView.hideLoading();
            dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(mView) {
                @Override
                protected void onFailure(String code, String msg) {
                    mView.hideLoading();
                    mView.onError(msg);
                }

                @Override
                protected void onSuccess(ChannelPayRsp rsp) {
                    mView.hideLoading();
                    if (StringUtils.equals(rsp.errCode, "9999"))
                        mView.showChannelPays(rsp.list);
                    else
                        mView.onError(rsp.errMsg);
                }
            });
        }
    }

    public void requestPaySign(String payCode, String recOrderNo, String revUrl) {
        mView.showLoading();
        dataService.getPaySign(payCode, recOrderNo, "metro://com.app.shanghai.metro.thirdopen", revUrl,  new ResponseCallback<PaySignRsp>(mView) {
            @Override
            protected void onFailure(String code, String msg) {
                mView.hideLoading();
                mView.onError(msg);
            }

            @Override
            protected void onSuccess(PaySignRsp rsp) {
                mView.hideLoading();
                if (StringUtils.equals("9999", rsp.errCode)) {
                    mView.showPayInfo(rsp.signInfo, payCode);
                } else
                    mView.onError(rsp.errMsg);
            }
        });
    }

    void checkOpenState() {
        mView.showLoading();
        dataService.checkCityOpen(cityCode, new ResponseCallback<commonRes>(mView) {
            @Override
            protected void onFailure(String code, String msg) {
                mView.hideLoading();
                mView.onError(msg);
            }

            @Override
            protected void onSuccess(commonRes rsp) {
                // Loading stays visible on this path until loadPayChannels hides it.
                if ("9999".equals(rsp.errCode)) {
                    loadPayChannels();
                } else
                    mView.onError(rsp.errMsg);
            }
        });
    }

    public void pollPayResult(String orderNo, String channelPay) {
        if (isPolling) return;
        if (mView != null)
            mView.showLoading();
        isPolling = true;
        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isPolling = false;
            }
        }, 800);
        TimeCountUtil.cancel();
        // Tick 2 cancels the timer and hides loading, but still sends its own query below. A true
        // state on any reply cancels the timer early and shows success, while a false state is
        // silent and polling waits for the next tick.
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (number == 2) {
                    TimeCountUtil.cancel();
                    if (mView != null)
                        mView.hideLoading();
                }
                // Called with orderNo = the fragment's cityCode and channelPay = selectedChannel.
                dataService.queryPayResult(orderNo, channelPay, new UncheckedApiCallback<PayResultRsp>(mView) {
                    @Override
                    protected void onFailure(String code, String msg) {
                        mView.hideLoading();
                        mView.onError(msg);
                    }

                    @Override
                    protected void onSuccess(PayResultRsp rsp) {
                        mView.hideLoading();
                        if (StringUtils.equals(rsp.errCode, "9999")) {
                            if (rsp.state) {
                                TimeCountUtil.cancel();
                                mView.showSuccess();
                            }
                        } else
                            mView.onError(rsp.errMsg);
                    }
                });
            }
        });
    }

    public void checkPayResult(String payCode, String recOrderNo) {
        if (isChecking) return;
        if (mView != null)
            mView.showLoading();
        isChecking = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isChecking = false;
            }
        }, 800);
        // Queries by this presenter's cityCode and payCode; recOrderNo is only forwarded to
        // requestPaySign.
        dataService.queryPayResult(cityCode, payCode, new UncheckedApiCallback<PayResultRsp>(mView) {
            @Override
            protected void onFailure(String code, String msg) {
                mView.hideLoading();
                mView.onError(msg);
            }

            @Override
            protected void onSuccess(PayResultRsp rsp) {
                mView.hideLoading();
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    if (rsp.state) {
                        mView.showSuccess();
                    } else {
                        // Not yet open, so fetch a sign and let the user finish in the pay app;
                        // revUrl is passed as null.
                        requestPaySign(payCode, recOrderNo, null);
                    }
                } else
                    mView.onError(rsp.errMsg);
            }
        });
    }
}
