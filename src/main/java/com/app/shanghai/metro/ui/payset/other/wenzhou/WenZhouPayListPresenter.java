/*
 * Loads a city's pay channels from DataService and walks one channel through checking, signing and
 * polling its open state, reporting each step to the attached view. loadChannels stores the city
 * code that refreshChannels and checkPayState reuse, so it must run first. For the CityCodeHz,
 * CityCodeNb and CityCodeNj codes, channels come from the merchant list as a single Alipay entry.
 * Other cities call prepareCityPay and then fetch the channel-pay list. startPaymentPolling
 * repeatedly queries the result through the static TimeCountUtil timer, the same one the fragment
 * cancels. Every response whose code is checked treats an errCode of "9999" as success.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import android.os.Handler;

import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class WenZhouPayListPresenter extends WenZhouPayListBasePresenter {

    private DataService dataService;
    /**
     * True for 800 ms after startPaymentPolling accepts a call; calls made in that window are
     * dropped.
     */
    private boolean submitting;
    /**
     * Set by loadChannels and null before it runs; refreshChannels and checkPayState pass it on as
     * it is.
     */
    private String cityCode;

    public WenZhouPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Does nothing without an attached view. The cityCode parameter shadows the field, so the
     * checks here use the argument.
     */
    private void fetchChannels(String cityCode) {
        if (this.view != null) {
            this.view.showLoading();
            if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                    || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                    || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")
            ) {
                dataService.getMerchantList(new ResponseCallback<MerchantListResp>(this.view) {
                    @Override
                    protected void onSuccess(MerchantListResp resp) {
                        // A 9999 reply cancels the polling timer. Each merchant whose merchantId
                        // equals the city code replaces the shown list with one Alipay entry
                        // carrying its state, so among duplicate matches the last one is shown.
                        if ("9999".equals(resp.errCode)) {
                            TimeCountUtil.cancel();
                            List<QrMarchant> marchantsList = resp.data;
                            if (marchantsList != null) {
                                view.hideLoading();
                                for (QrMarchant qrMarchant : marchantsList) {
                                    if (StringUtils.equals(qrMarchant.merchantId, cityCode)) {
                                        List<ChannelPayDetail> ChannelPays = new ArrayList<>();
                                        ChannelPayDetail detail = new ChannelPayDetail();
                                        detail.ChannelPay = CityPayType.CityPayCodeAlipay.getCityPayCode();
                                        detail.Status = qrMarchant.state;
                                        ChannelPays.add(detail);
                                        view.showChannelList(ChannelPays);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        view.hideLoading();
                        view.showMsg(msg);
                    }
                });
            } else {
                // Other cities get the full channel list. A non-9999 code shows errMsg, while a
                // failure only hides loading.
                dataService.getChannelPayList(cityCode , new ResponseCallback<ChannelPayRsp>(this.view) {
                    @Override
                    protected void onFailure(String code, String msg) {
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(ChannelPayRsp rsp) {
                        view.hideLoading();
                        if (StringUtils.equals(rsp.errCode, "9999")) {
                            view.showChannelList(rsp.list);
                        } else {
                            view.showMsg(rsp.errMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reloads with the stored city code, so it depends on loadChannels having run.
     */
    void refreshChannels() {
        fetchChannels(cityCode);
    }

    void requestAlipaySign(String channelCode, String cityCode, String code) {
        view.showLoading();
        dataService.getPaySign(channelCode, cityCode, "metro://com.app.shanghai.metro.thirdopenlist", code, new ResponseCallback<PaySignRsp>(this.view) {
            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(PaySignRsp rsp) {
                view.hideLoading();
                if (StringUtils.equals("9999", rsp.errCode)) {
                    //支付宝签署结果
                    view.showAlipaySign(rsp.signInfo, channelCode);
                }
            }
        });
    }

    void loadChannels(String cityCode) {
        view.showLoading();
        this.cityCode = cityCode;
        // For the three merchant-list cities the list is fetched at once. For any other city,
        // prepareCityPay must return 9999 before the list is fetched, and any other code shows
        // errMsg instead.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")
        ) {
            refreshChannels();
        } else {
            dataService.prepareCityPay(cityCode, new ResponseCallback<commonRes>(this.view) {
                @Override
                protected void onFailure(String code, String msg) {
                    view.hideLoading();
                    view.showMsg(msg);
                }

                @Override
                protected void onSuccess(commonRes rsp) {
                    if ("9999".equals(rsp.errCode)) {
                        WenZhouPayListPresenter.this.refreshChannels();
                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }
            });
        }
    }

    /**
     * The submitting flag debounces calls: once a call is accepted, any further call in the next
     * 800 ms returns at once. The Handler binds to the calling thread's looper, so this must be
     * called from a thread that has one, such as the main thread.
     */
    public void startPaymentPolling(String cityCodeStr, String channelCodeStr) {
        if (submitting) {
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        submitting = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                submitting = false;
            }
        }, 800);
        //重置
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // The tick numbered 2 cancels the timer and hides loading, but still runs its
                // query below, so that tick is the last one.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                // Merchant-list cities just reload the list. Other cities query the pay result and
                // stop early once it reports 9999 with state true. Query failures are ignored, so
                // polling goes on until tick 2.
                if (StringUtils.equals(cityCodeStr, CityCode.CityCodeHz.getCityCode() + "")
                        || StringUtils.equals(cityCodeStr, CityCode.CityCodeNb.getCityCode() + "")
                        || StringUtils.equals(cityCodeStr, CityCode.CityCodeNj.getCityCode() + "")
                ) {
                    refreshChannels();
                } else {
                    dataService.queryPayResult(cityCodeStr, channelCodeStr, new UncheckedApiCallback<PayResultRsp>(view) {
                        @Override
                        protected void onSuccess(PayResultRsp rsp) {
                            if (StringUtils.equals(rsp.errCode, "9999") && rsp.state) {
                                TimeCountUtil.cancel();
                                refreshChannels();//刷新支付方式
                                view.hideLoading();
                            }
                        }

                        @Override
                        protected void onFailure(String code, String msg) {
                        }
                    });
                }

            }
        });
    }

    /**
     * 检查支付宝支付状态
     */
    public void checkPayState(String channelCodeStr, String cityCodeStr) {
        // Queries with the stored cityCode field, while cityCodeStr is only forwarded to
        // requestAlipaySign. A 9999 reply with state true reports success, and one with state
        // false requests signing data. Other codes and failures make no view call.
        dataService.queryPayResult(cityCode, channelCodeStr, new UncheckedApiCallback<PayResultRsp>(view) {
            @Override
            protected void onSuccess(PayResultRsp rsp) {
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    if (rsp.state) {
                        //已经签署
                        view.showOpenSuccess();
                        view.hideLoading();
                    } else {
                        //没有签署
                        requestAlipaySign(channelCodeStr, cityCodeStr, null);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
            }
        });
    }

}
