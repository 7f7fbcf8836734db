/*
 * Drives the Xiamen-style payment screen: it loads channels, asks the server to sign a channel,
 * and polls until the channel reports open. Hz, Nb and Nj city codes take a merchant-list route
 * that yields one Alipay entry and skips the open check; other codes go through queryCityOpen,
 * getChannelPayList and queryPayResult. checkCityOpen must run first, since it stores cityCode,
 * which refreshChannelList and checkPayAndSign read. Polling uses the static TimeCountUtil, which
 * this class and the fragment both cancel, and each server reply is acted on as positive only when
 * errCode is "9999".
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import android.os.Handler;

import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class XiaMenPayListPresenter extends XiaMenPayBasePresenter {

    private DataService dataService;

    /**
     * True for 800 ms after a poll starts; further pollPayResult calls inside that window are
     * dropped.
     */
    private boolean submitting;
    private String cityCode;

    public XiaMenPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    private void fetchChannelList(String xmCityCode) {
        // No attached view means nothing is requested.
        if (null != view) {
            view.showLoading();
        } else {
            return;
        }

        if (StringUtils.equals(xmCityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(xmCityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(xmCityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            dataService.getMerchantList(new ResponseCallback<MerchantListResp>(view) {

                @Override
                protected void onFailure(String errorCode, String msg) {
                    view.hideLoading();
                    view.showMsg(msg);
                }

                @Override
                protected void onSuccess(MerchantListResp qrMarchantListRsp) {

                    // Only errCode "9999" updates the list. It also cancels any running poll, because
                    // the list now reflects the latest state.
                    if ("9999".equals(qrMarchantListRsp.errCode)) {
                        TimeCountUtil.cancel();
                        List<QrMarchant> list = qrMarchantListRsp.data;
                        if (null != list) {

                            view.hideLoading();
                            // Each merchant whose merchantId equals the city code becomes a
                            // one-item Alipay list with its state as Status; with several matches,
                            // the last one shown wins.
                            for (QrMarchant item : list) {

                                if (StringUtils.equals(item.merchantId, xmCityCode)) {
                                    List<ChannelPayDetail> channelPayDetails = new ArrayList<>();
                                    ChannelPayDetail channelPayDetail = new ChannelPayDetail();
                                    channelPayDetail.ChannelPay = CityPayType.CityPayCodeAlipay.getCityPayCode();
                                    channelPayDetail.Status = item.state;
                                    channelPayDetails.add(channelPayDetail);
                                    view.showChannels(channelPayDetails);
                                }

                            }
                        }
                    } else {
                        view.hideLoading();
                        view.showMsg(qrMarchantListRsp.errMsg);
                    }

                }
            });
        } else {
            // Other cities get the server's channel list unchanged; a failed request only hides
            // the loading.
            dataService.getChannelPayList(xmCityCode, new ResponseCallback<ChannelPayRsp>(view) {

                @Override
                protected void onFailure(String errCode, String msg) {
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

    void refreshChannelList() {
        fetchChannelList(cityCode);
    }

    /**
     * On errCode "9999" hands the sign response to the view, which launches the account flow;
     * other codes and failures only hide the loading.
     */
    void requestSignApply(String channelType, String cityCode, String openType) {
        view.showLoading();
        dataService.xmSignApply(new ResponseCallback<XmSignApplyRsp>(view) {
            @Override
            protected void onFailure(String errorCode, String msg) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(XmSignApplyRsp xmSignApplyRsp) {
                view.hideLoading();
                if (StringUtils.equals(xmSignApplyRsp.errCode, "9999")) {

                    view.openJdAccount(xmSignApplyRsp);

                }
            }
        });
    }

    void checkCityOpen(String cityCode) {
        view.showLoading();
        this.cityCode = cityCode;

        // These three cities skip the open check and load the merchant list directly.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            refreshChannelList();
        } else {
            dataService.queryCityOpen(cityCode, new ResponseCallback<commonRes>(view) {
                @Override
                protected void onFailure(String errCode, String msg) {
                    view.hideLoading();
                    view.showMsg(msg);
                }

                @Override
                protected void onSuccess(commonRes openCirCity) {
                    // Only an open city goes on to load channels, leaving loading visible until
                    // that list arrives.
                    if ("9999".equals(openCirCity.errCode)) {
                        refreshChannelList();
                    } else {
                        view.hideLoading();
                        view.showMsg(openCirCity.errMsg);
                    }
                }
            });
        }
    }

    /**
     * Cancels any earlier poll and starts a new one on the shared timer for the given city and
     * channel.
     */
    public void pollPayResult(String cityCode, String channelPay) {
        if (submitting) {
            return;
        } else {
            if (null != view) {
                view.showLoading();
            }
        }
        submitting = true;
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                submitting = false;
            }
        }, 800);
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long aLong) {
                // At tick value 2 the timer is cancelled and loading hidden, but that tick still
                // makes its request below.
                if (aLong == 2) {
                    TimeCountUtil.cancel();
                    if (null != view) {
                        view.hideLoading();
                    }
                }
                // For the three merchant-list cities each tick just reloads the list, whose "9999"
                // reply cancels the timer.
                if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                        || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                        || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                    refreshChannelList();
                } else {
                    dataService.queryPayResult(cityCode, channelPay, new UncheckedApiCallback<PayResultRsp>(view) {
                        @Override
                        protected void onSuccess(PayResultRsp payResultRsp) {
                            // Stops as soon as the server reports the channel open: cancel the
                            // timer, reload the list, hide loading.
                            if (StringUtils.equals(payResultRsp.errCode, "9999") &&
                                    payResultRsp.state) {

                                TimeCountUtil.cancel();
                                refreshChannelList();
                                view.hideLoading();

                            }

                        }

                        // Failures are ignored, so the next tick tries again.
                        @Override
                        protected void onFailure(String errorCode, String msg) {

                        }
                    });
                }


            }
        });
    }

    /**
     * Checks the tapped channel against the city stored by checkCityOpen: open leads to the
     * success view, not open to a sign apply, and non-"9999" replies or failures do nothing.
     */
    public void checkPayAndSign(String channelPay, String cityCode) {
        dataService.queryPayResult(this.cityCode, channelPay, new UncheckedApiCallback<PayResultRsp>(view) {
            @Override
            protected void onSuccess(PayResultRsp payResultRsp) {

                if (StringUtils.equals(payResultRsp.errCode, "9999")) {
                    if (payResultRsp.state) {
                        //已经开通
                        view.showOpenSuccess();
                        view.hideLoading();
                    } else {
                        requestSignApply(channelPay, cityCode, null);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String msg) {

            }
        });
    }
}
