/*
 * Runs the server calls behind the Wuhan pay-channel screen and reports results to WuHanPayView.
 * applySign prepares the city's pay setup and then calls queryPayChannels. signPayChannel,
 * cancelSign, checkPayResult and pollPayResult each call DataService, treat errCode "9999" as
 * success and otherwise pass errMsg to onError. The view's showSignSubmitted and showOpenSuccess
 * call queryPayChannels again, so each finished change refreshes the list. Two busy flags, each
 * cleared 800 ms after being set, stop checkPayResult and pollPayResult from restarting within
 * that window.
 */
package com.app.shanghai.metro.ui.payset.other.wuhan;

import android.os.Handler;

import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class WuHanPayListPresenter extends WuHanPayPresenterBase  {
    /**
     * Wuhan city code used by every request except signPayChannel, which takes its own argument.
     */
    private String cityCode = CityCode.CityCodeWh.getCityCode() + "";
    private DataService dataService;

    /**
     * Each busy flag is reset by a timer 800 ms after it is set, not when the reply arrives, so a
     * slow reply does not block later calls.
     */
    private boolean payQueryBusy;
    private boolean signBusy;

    public WuHanPayListPresenter(DataService dataService) {
        this.dataService=dataService;
    }



    /**
     * 查询渠道支付状态
     */
    public void queryPayChannels() {
        // The view is checked only before sending; the callbacks use mView directly.
        if (mView != null) {
            mView.hideLoading();
            dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(mView) {
                @Override
                protected void onSuccess(ChannelPayRsp data) {

                    mView.hideLoading();
                    if (StringUtils.equals(data.errCode, "9999")) {
                        mView.showPayChannels(data.list);
                    } else {
                        mView.onError(data.errMsg);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String messageinfo) {
                    mView.hideLoading();
                    mView.onError(messageinfo);
                }
            });
        }
    }


    /**
     * Called from the fragment's initView; on success the loading indicator stays up until the
     * queryPayChannels reply hides it.
     */
    void applySign() {
        mView.showLoading();
        dataService.prepareCityPay(cityCode, new ResponseCallback<commonRes>(mView) {
            @Override
            protected void onSuccess(commonRes data) {

                if ("9999".equals(data.errCode)) {
                   queryPayChannels();
                } else {
                    mView.hideLoading();
                    mView.onError(data.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String messageinfo) {
                mView.hideLoading();
                mView.onError(messageinfo);
            }
        });
    }


    /**
     * 申请签约
     *
     * @param channelPay
     * @param extraInfo
     */
    public void signPayChannel(
            final String channelPay, String cityCode, String extraInfo) {
        mView.showLoading();
        dataService.getPaySign(channelPay, cityCode, "metro://com.app.shanghai.metro.thirdopen", extraInfo, new ResponseCallback<PaySignRsp>(mView) {
            @Override
            protected void onSuccess(PaySignRsp data) {
                mView.hideLoading();
                if (StringUtils.equals("9999", data.errCode)) {
                    // The channel code is passed along so the view knows how to read the sign
                    // info.
                    mView.showSignInfo(data.signInfo, channelPay);
                } else {
                    mView.onError(data.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String messageinfo) {
                mView.hideLoading();
                mView.onError(messageinfo);
            }
        });
    }


    /**
     * 取消签约
     *
     * @param signId
     */
    void cancelSign(final String signId) {
        mView.showLoading();
        // The fragment passes a row's ChannelPay code as signId.
        dataService.cancelPaySign(cityCode, signId, new ResponseCallback<BaseResponse2>(mView) {
            @Override
            protected void onSuccess(BaseResponse2 data) {
                mView.hideLoading();
                if (StringUtils.equals("9999", data.errCode)) {
                    mView.showSignSubmitted();
                } else {
                    mView.onError(data.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String messageinfo) {
                mView.hideLoading();
                mView.onError(messageinfo);
            }
        });
    }

    /**
     * 查询支付渠道由未开通变已开通的结果
     *
     * @param payChannel
     */
    public void checkPayResult(
            final String payChannel, final String extraInfo) {
        // A second call within 800 ms of the first is dropped without showing anything.
        if (!signBusy) {
            if (mView != null) {
                mView.showLoading();
            }
            signBusy = true;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    signBusy = false;
                }
            }, 800);
            dataService.queryPayResult(cityCode, payChannel, new UncheckedApiCallback<PayResultRsp>(mView) {
                @Override
                protected void onSuccess(PayResultRsp data) {

                    if (StringUtils.equals(data.errCode, "9999")) {
                        // If the channel is not opened yet, a new sign request is made. The
                        // caller passes the city code as extraInfo, so it goes as cityCode with
                        // null as extraInfo. When errCode is not "9999", the loading is hidden and
                        // the error shown.
                        if (data.state) {
                            mView.showOpenSuccess();
                            mView.hideLoading();

                        } else {
                            signPayChannel(payChannel, extraInfo, null);
                        }
                    } else {
                        mView.hideLoading();
                        mView.onError(data.errMsg);
                    }
                }

                @Override
                protected void onFailure(String errorCode, String messageinfo) {
                     // A failed request only hides the loading indicator; no error message is
                     // shown.
                     mView.hideLoading();
                }
            });

        }

    }


    /**
     * 轮询
     * 签约结果查询
     */

    public void pollPayResult(final String cityCode, final String channelPay) {
        if (!payQueryBusy) {
            if (mView != null) {
                mView.showLoading();
            }
            payQueryBusy = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payQueryBusy = false;
                }
            }, 800);


            // TimeCountUtil is used through static calls, so cancelling first stops any poll that
            // is already running before a new one starts.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {

                @Override
                public void doNext(long number) {
                    // On the tick numbered 2 the timer is cancelled and loading hidden, but that
                    // tick still sends its query below.
                    if (number == (3 - 1)) {
                        TimeCountUtil.cancel();
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                    // Every tick sends its own query, so replies from earlier ticks can still
                    // arrive after the timer is cancelled.
                    dataService.queryPayResult(cityCode, channelPay, new UncheckedApiCallback<PayResultRsp>(mView) {
                        @Override
                        protected void onSuccess(PayResultRsp data) {
                            mView.hideLoading();
                            if (StringUtils.equals(data.errCode, "9999")) {
                                // An opened channel stops the timer early; showOpenSuccess then
                                // refreshes the channel list through the view.
                                if (data.state) {
                                    TimeCountUtil.cancel();
                                    mView.showOpenSuccess();
                                }
                            } else {
                                mView.onError(data.errMsg);
                            }
                        }


                        @Override
                        protected void onFailure(String errorCode, String messageinfo) {
                            mView.hideLoading();
                            mView.onError(messageinfo);
                        }

                    });
                }
            });
        }

    }


}
