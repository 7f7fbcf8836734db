/*
 * Loads and opens pay channels for a third-city service, with two server paths chosen by city
 * code. The CityCodeHz, CityCodeNb and CityCodeNj codes read a merchant list and turn the matching
 * merchant into a single Alipay channel. Any other city first opens the city service and then
 * reads its channel list. activateCity must run first, because it stores the city code that
 * refreshChannels reuses. pollPayResult follows up through the TimeCountUtil timer, while
 * checkPayResult makes one query and requests a sign if the channel is still unopened.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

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
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class NanJingPayListPresenter extends NanJingPayListBasePresenter {
    private DataService dataService;
    /**
     * Set only by activateCity and read by refreshChannels and checkPayResult; it is null until
     * activateCity runs.
     */
    private String cityCode;
    /**
     * True for 800 ms after pollPayResult starts a poll, and calls made in that window are
     * dropped.
     */
    private boolean submitting;

    public NanJingPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    private void loadChannels(final String cityCode) {
        // Does nothing while no view is attached.
        if (view != null) {
            view.showLoading();
            // These three city codes use the merchant list instead of the per-city channel list.
            if (StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeHz.getCityCode()) || StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNb.getCityCode()) || StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNj.getCityCode())) {
                this.dataService.getMerchantList(new ResponseCallback<MerchantListResp>(view) {

                    @Override
                    protected void onSuccess(MerchantListResp res) {
                        view.hideLoading();
                        // Only errCode 9999 counts as success; any other reply shows no channels.
                        if ("9999".equals(res.errCode)) {
                            List<QrMarchant> list = res.data;
                            if (list != null) {
                                for (QrMarchant qrMarchant : list) {
                                    // Each merchant whose id equals the city code produces its own
                                    // one-item list, so with duplicate matches the view keeps the
                                    // last one; no match shows nothing.
                                    if (StringUtils.equals(qrMarchant.merchantId, cityCode)) {
                                        // An opened merchant ends any running result poll.
                                        if (qrMarchant.state) {
                                            TimeCountUtil.cancel();
                                        }
                                        List<ChannelPayDetail> arrayList = new ArrayList();
                                        ChannelPayDetail channelPayDetail = new ChannelPayDetail();
                                        channelPayDetail.ChannelPay = com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType.CityPayCodeAlipay.getCityPayCode();
                                        channelPayDetail.Status = qrMarchant.state;
                                        arrayList.add(channelPayDetail);
                                        view.showChannels(arrayList);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.hideLoading();
                        view.showMsg(message);
                    }
                });
            } else {
                this.dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(view) {
                    @Override
                    protected void onFailure(String code, String message) {
                        // On this path a failure only clears loading and shows no message, unlike
                        // the merchant path.
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(ChannelPayRsp channelPayRsp) {
                        view.hideLoading();
                        if (StringUtils.equals(channelPayRsp.errCode, "9999")) {
                            view.showChannels(channelPayRsp.list);
                        } else {
                            view.showMsg(channelPayRsp.errMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reuses the stored city code, so it reloads whatever city activateCity last set.
     */
    void refreshChannels() {
        loadChannels(this.cityCode);
    }

    /**
     * The last argument goes to getPaySign unchanged, and checkPayResult passes null for it. A
     * reply other than 9999 clears loading and shows nothing.
     */
    void requestPaySign(final String payType, final String payId, String str) {
        view.showLoading();
        this.dataService.getPaySign(payType, payId, "metro://com.app.shanghai.metro.thirdopenlist", str, new ResponseCallback<PaySignRsp>(view) {
            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(PaySignRsp paySignRsp) {
                view.hideLoading();
                if (StringUtils.equals("9999", paySignRsp.errCode)) {
                    view.onSignReceived(paySignRsp.signInfo, payType);
                }
            }
        });
    }

    void activateCity(final String cityCode) {
        view.showLoading();
        // Stored before either branch, so later refreshes and checks use this city even if opening
        // fails.
        this.cityCode = cityCode;
        if (StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeHz.getCityCode()) || StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNb.getCityCode()) || StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNj.getCityCode())) {
            // The three merchant-list cities need no service opening and load their channels
            // directly.
            refreshChannels();
        } else {
            dataService.openCityService(cityCode, new ResponseCallback<commonRes>(view) {
                @Override
                protected void onFailure(String code, String message) {
                    view.hideLoading();
                    view.showMsg(message);
                }

                @Override
                protected void onSuccess(commonRes commonRes) {
                    if ("9999".equals(commonRes.errCode)) {
                        // Loading stays up on this path because refreshChannels shows it again and
                        // hides it when its own reply arrives.
                        NanJingPayListPresenter.this.refreshChannels();
                    } else {
                        view.hideLoading();
                        view.showMsg(commonRes.errMsg);
                    }
                }
            });
        }
    }

    public void pollPayResult(final String cityCode, final String payId) {
        if (!this.submitting) {
            if (view != null) {
                view.showLoading();
            }
            this.submitting = true;
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NanJingPayListPresenter.this.submitting = false;
                }
            }, 800L);
            TimeCountUtil.cancel();
            // Each tick re-checks the state. At tick 2 the timer is cancelled and loading is
            // cleared, but that tick still sends its request.
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long next) {
                    if (next == 2) {
                        TimeCountUtil.cancel();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                    if (StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeHz.getCityCode()) || StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNb.getCityCode()) || StringUtils.equals(cityCode, "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNj.getCityCode())) {
                        // For merchant-list cities a tick only reloads channels, and loadChannels
                        // cancels the timer itself once the merchant reports it is opened.
                        refreshChannels();
                    } else {
                        dataService.queryPayResult(cityCode, payId, new UncheckedApiCallback<PayResultRsp>(view) {
                            @Override
                            protected void onSuccess(PayResultRsp payResultRsp) {
                                // Only errCode 9999 with state true ends the poll early. Anything
                                // else, including failures, waits for the next tick.
                                if (StringUtils.equals(payResultRsp.errCode, "9999")) {
                                    if (payResultRsp.state) {
                                        TimeCountUtil.cancel();
                                        refreshChannels();
                                        view.hideLoading();
                                    }
                                }
                            }

                            @Override
                            protected void onFailure(String code, String message) {
                            }
                        });
                    }
                }
            });
        }
    }

    public void checkPayResult(final String payType, final String cityCode) {
        // Queries with the stored city code rather than the cityCode argument. That argument is
        // only passed on as requestPaySign's payId when the channel is still unopened.
        dataService.queryPayResult(this.cityCode, payType, new UncheckedApiCallback<PayResultRsp>(view) {
            @Override
            protected void onSuccess(PayResultRsp payResultRsp) {
                if (StringUtils.equals(payResultRsp.errCode, "9999")) {
                    if (payResultRsp.state) {
                        // Non-9999 replies and failures leave the screen unchanged.
                        view.showOpenSuccess();
                        view.hideLoading();
                    } else {
                        NanJingPayListPresenter.this.requestPaySign(payType, cityCode, null);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {
            }
        });
    }
}
