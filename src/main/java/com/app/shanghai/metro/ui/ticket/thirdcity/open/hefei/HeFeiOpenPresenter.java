/*
 * Drives the Hefei open flow against DataService: checkOpenStatus confirms the city is open and
 * then loads channels, requestSign fetches a signing payload for one channel, and pollPayResult
 * queries the result repeatedly until success or a tick limit. Each callback goes through the
 * attached view, and errCode "9999" is the only branch that moves the flow forward.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import android.os.Handler;

import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class HeFeiOpenPresenter extends HeFeiBasePresenter {

    private DataService dataService;
    /**
     * Built once from the Hefei city enum as a string and used for the status and channel
     * requests.
     */
    private String cityCode = "" + CityCode.CityCodeHf.getCityCode();
    /**
     * Set for 800 ms after a poll starts so that bursts of calls from visibility changes start
     * only one timer.
     */
    private boolean isBusy;

    public HeFeiOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    private void loadChannels() {
        // Returns quietly when no view is attached, so a check that finishes after detach loads
        // nothing.
        if (this.view == null) return;


        view.hideLoading();
        dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(this.view) {
            @Override
            protected void onSuccess(ChannelPayRsp res) {
                view.hideLoading();
                if (StringUtils.equals(res.errCode, "9999")) {
                    view.showChannels(res.list);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                view.hideLoading();
            }
        });
    }

    /**
     * Needs an attached view, since showLoading is called without a null check; when the error
     * code is not "9999" the loading is hidden and nothing else happens.
     */
    void requestSign(final String payCode, final String cityCode, String number) {
        this.view.showLoading();
        dataService.getPaySign(payCode, cityCode, "metro://com.app.shanghai.metro.thirdopen", number, new ResponseCallback<PaySignRsp>(this.view) {
            @Override
            protected void onSuccess(PaySignRsp res) {
                view.hideLoading();
                if (StringUtils.equals("9999", res.errCode)) {
                    view.onSignReceived(res.signInfo, payCode);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                view.hideLoading();
            }

        });
    }

    /**
     * Called from the fragment's initData; it assumes the view is already attached.
     */
    void checkOpenStatus() {
        view.showLoading();
        dataService.checkCityOpen(cityCode, new ResponseCallback<commonRes>(this.view) {
            @Override
            protected void onSuccess(commonRes res) {
                // Only a successful check loads channels, and that path clears the loading shown
                // above; an error code clears the loading and shows a message.
                if ("9999".equals(res.errCode)) {
                    loadChannels();
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                view.hideLoading();
                view.showMsg(errorMessage);
            }

        });
    }

    /**
     * Any poll already running is cancelled and a new one started, unless a call came in the last
     * 800 ms.
     */
    public void pollPayResult(final String openNumber, final String payCode) {
        if (!isBusy) {
            if (this.view != null) {
                this.view.showLoading();
            }

            isBusy = true;
            // The Handler binds to the calling thread's Looper, so this has to be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBusy = false;
                }
            }, 800);
            TimeCountUtil.cancel();
            // Each tick sends one pay-result query; nothing is sent before the first tick.
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // At tick number 2 the timer stops and loading is hidden, but that tick's
                    // query still goes out.
                    if (number == 2) {
                        TimeCountUtil.cancel();
                        BaseView v = view;
                        if (v != null) {
                            ((HeFeiOpenView) v).hideLoading();
                        }
                    }
                    // Failures are ignored, so a failed query just leaves the next tick to try
                    // again.
                    UncheckedApiCallback<PayResultRsp> payResultCallback = new UncheckedApiCallback<PayResultRsp>(view) {
                        @Override
                        protected void onSuccess(PayResultRsp res) {
                            // Success needs both the "9999" code and a true state; it stops the
                            // remaining ticks and switches the fragment to its success layout.
                            if (StringUtils.equals(res.errCode, "9999") && res.state == true) {
                                TimeCountUtil.cancel();
                                view.showSuccess();
                                view.hideLoading();
                            }
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {

                        }

                    };
                    dataService.queryPayResult(openNumber, payCode, payResultCallback);
                }
            });

        }

    }
}
