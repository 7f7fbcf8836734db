/*
 * Talks to DataService for the Wenzhou open-service screen and reports back through
 * WenZhouOpenView. openCityService comes first and loads the channel list when it succeeds.
 * queryPayResult checks whether a chosen channel is already active and otherwise calls
 * requestSignInfo, whose result reaches the view as onSignInfoReceived. pollPayResult repeats the
 * status query on a timer. Responses count only when errCode equals "9999", and two busy flags
 * drop repeat calls to the two query methods for 800 ms.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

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

public class WenZhouOpenPresenter extends WenZhouOpenPresenterBase {
    private DataService dataService;
    /**
     * Wenzhou city code used by openCityService, loadChannelPayList and the request inside
     * queryPayResult.
     */
    private String cityCode = "" + CityCode.CityCodeWz.getCityCode();
    /**
     * Debounce flag for queryPayResult, cleared 800 ms after it is set.
     */
    private boolean signBusy;
    /**
     * Debounce flag for pollPayResult, kept separate from signBusy so one query path never blocks
     * the other.
     */
    private boolean payQueryBusy;

    public WenZhouOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }


    private void loadChannelPayList() {
        // Skips the request when no view is attached, since every callback reports to the view.
        if (view != null) {
            view.hideLoading();
            dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(view) {

                @Override
                protected void onFailure(String errorCode, String errorMessage) {
                    view.hideLoading();
                }

                @Override
                protected void onSuccess(ChannelPayRsp output) {
                    view.hideLoading();
                    // Any other errCode shows the server's message instead of the list.
                    if (StringUtils.equals(output.errCode, "9999")) {
                        view.showChannelPayList(output.list);
                    } else {
                        view.showMsg(output.errMsg);
                    }
                }
            });
        }
    }

    void requestSignInfo(final String payChannel, String tradeNo, String qrCode) {
        view.showLoading();
        dataService.getPaySign(payChannel, tradeNo, "metro://com.app.shanghai.metro.thirdopen", qrCode, new ResponseCallback<PaySignRsp>(view) {

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(PaySignRsp output) {
                view.hideLoading();
                // Any other errCode only hides loading and shows no message.
                if (StringUtils.equals("9999", output.errCode)) {
                    view.onSignInfoReceived(output.signInfo, payChannel);
                }
            }
        });
    }

    void openCityService() {
        view.showLoading();
        dataService.openThirdCityService(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                view.hideLoading();
                view.showMsg(errorMessage);
            }

            @Override
            protected void onSuccess(commonRes output) {
                // Success chains into loadChannelPayList, which hides the loading shown above.
                if ("9999".equals(output.errCode)) {
                    loadChannelPayList();
                } else {
                    view.showMsg(output.errMsg);
                }
            }
        });
    }

    public void pollPayResult(String tradeNo, String payChannel) {
        if (!payQueryBusy) {
            if (view != null) {
                view.showLoading();
            }
            // Ignore repeated calls within 800 ms
            payQueryBusy = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payQueryBusy = false;
                }
            }, 800);
            // Cancels any earlier timer so only one polling run is active.
            TimeCountUtil.cancel();
            // Query the result on each tick; stop after the third tick
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long time) {
                    // On the last tick the timer and loading are stopped, but that tick's query is
                    // still sent.
                    if (time == 2) {
                        TimeCountUtil.cancel();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                    // tradeNo is the caller's first argument; the fragment passes the city code
                    // there.
                    dataService.queryPayResult(tradeNo, payChannel, new UncheckedApiCallback<PayResultRsp>(view) {
                        @Override
                        protected void onSuccess(PayResultRsp output) {
                            if (StringUtils.equals(output.errCode, "9999")) {
                                // Only a confirmed state stops polling early; failures and unpaid
                                // states wait for the next tick.
                                if (output.state) {
                                    TimeCountUtil.cancel();
                                    view.showPaySuccess();
                                    view.hideLoading();
                                }
                            }
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {

                        }
                    });
                }
            });
        }
    }

    public void queryPayResult(String payChannel, String tradeNo) {
        if (!signBusy) {
            if (view != null) {
                view.showLoading();
            }
            // Ignore repeated calls within 800 ms
            signBusy = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    signBusy = false;
                }
            }, 800);
            // Queries by the city-code field and the channel; tradeNo is used only if signing is
            // needed.
            dataService.queryPayResult(cityCode, payChannel, new UncheckedApiCallback<PayResultRsp>(view) {
                @Override
                protected void onSuccess(PayResultRsp output) {
                    if (StringUtils.equals(output.errCode, "9999")) {
                        if (output.state) {
                            view.showPaySuccess();
                            view.hideLoading();
                        } else {
                            // Not yet paid: request signing info so the view can launch the
                            // payment app.
                            requestSignInfo(payChannel, tradeNo, null);
                        }
                    } else {
                        view.hideLoading();
                        view.showMsg(output.errMsg);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMessage) {
                    view.hideLoading();
                    view.showMsg(errorMessage);
                }
            });
        }
    }
}
