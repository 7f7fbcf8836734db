/*
 * Loads the channel list for a city, sends the sign-up request and checks or polls whether signing
 * has gone through, reporting each step to QingDaoPayListOpenView. The CityCodeHz, CityCodeNb and
 * CityCodeNj codes take a merchant-list path that builds a single Alipay entry. Any other city is
 * first checked with checkCityOpen and then reads its channel list. loadPayChannels has to run
 * first because it stores cityCode, which reloadChannels and checkPayResult read. Polling uses the
 * static TimeCountUtil timer, which loadChannels, queryPayResult and the fragment's onDestroy all
 * cancel.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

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

/**
 * 第三方城市支付宝开通首页逻辑
 */

public class QingDaoPayListOpenPresenterImpl extends QingDaoPayListOpenPresenter {

    /**
     * Set by loadPayChannels and null until then, so reloadChannels and checkPayResult depend on
     * that call having happened.
     */
    private String cityCode;
    private DataService dataService;
    /**
     * True for 800ms after queryPayResult starts polling; calls made during that window are
     * ignored.
     */
    private boolean isRequesting;

    public QingDaoPayListOpenPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * 加载用户开通的第三方信息
     */
    private void loadChannels(final String ctyCode) {
        // Unlike signPay and loadPayChannels, this returns quietly when no view is attached.
        if (mView != null) {
            mView.showLoading();
            if (StringUtils.equals(ctyCode, CityCode.CityCodeHz.getCityCode() + "") || StringUtils.equals(ctyCode, CityCode.CityCodeNb.getCityCode() + "") || StringUtils.equals(ctyCode, CityCode.CityCodeNj.getCityCode() + "")) {
                dataService.getMerchantList(new ResponseCallback<MerchantListResp>(mView) {
                    @Override
                    protected void onSuccess(MerchantListResp data) {
                        mView.hideLoading();
                        // Only errCode 9999 builds rows, and it also cancels the polling timer, so
                        // queryPayResult polling for these cities ends after the first such reply
                        // whatever the merchant state is.
                        if ("9999".equals(data.errCode)) {
                            TimeCountUtil.cancel();
                            List<QrMarchant> list = data.data;
                            // A null list shows no rows.
                            if (list != null) {
                                for (QrMarchant qrMarchant : list) {
                                    // Each entry whose merchantId equals the city code yields a
                                    // one-item Alipay list whose Status copies the merchant state;
                                    // showChannelList runs once per match, so with several matches
                                    // the last one stays shown, and with none the list is not
                                    // updated.
                                    if (StringUtils.equals(qrMarchant.merchantId, ctyCode)) {
                                        List<ChannelPayDetail> channelPayDetail = new ArrayList<>();
                                        ChannelPayDetail alipay = new ChannelPayDetail();
                                        alipay.ChannelPay = CityPayType.CityPayCodeAlipay.getCityPayCode();
                                        alipay.Status = qrMarchant.state;
                                        channelPayDetail.add(alipay);
                                        mView.showChannelList(channelPayDetail);

                                    }
                                }
                            }
                        } else {
                            mView.showMsg(data.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        mView.hideLoading();
                        mView.showMsg(msg);
                    }
                });
            } else {
                // A failure on this path only hides loading and shows no message, unlike the
                // merchant-list path.
                dataService.getChannelPayList(ctyCode, new ResponseCallback<ChannelPayRsp>(mView) {
                    @Override
                    protected void onFailure(String code, String msg) {
                        mView.hideLoading();
                    }

                    @Override
                    protected void onSuccess(ChannelPayRsp data) {
                        mView.hideLoading();
                        if (StringUtils.equals(data.errCode, "9999")) {
                            mView.showChannelList(data.list);
                        } else {
                            mView.showMsg(data.errMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * 按当前保存的城市重新加载第三方信息
     */
    void reloadChannels() {
        loadChannels(cityCode);
    }

    /**
     * 用户签约
     */
    void signPay(final String payCode, final String cityCode, String ticketNumber) {
        mView.showLoading();
        // Sends a fixed app-scheme return URI with the channel, city and ticket number;
        // ticketNumber is null when the call comes from checkPayResult.
        dataService.getPaySign(payCode, cityCode, "metro://com.app.shanghai.metro.thirdopenlist", ticketNumber, new ResponseCallback<PaySignRsp>(mView) {
            @Override
            protected void onSuccess(PaySignRsp data) {
                mView.hideLoading();
                if (StringUtils.equals("9999", data.errCode)) {
                    // Passes the payCode given to this call, not a value from the response, so the
                    // view can decide which app to open.
                    mView.showSignInfo(data.signInfo, payCode);
                } else {
                    mView.showMsg(data.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                mView.hideLoading();
            }
        });
    }


    /**
     * 加载第三方支付通道
     */
    void loadPayChannels(String ctyCode) {
        mView.showLoading();
        // Stored before any request so that reloadChannels reloads this city later.
        cityCode = ctyCode;
        if (StringUtils.equals(ctyCode, CityCode.CityCodeHz.getCityCode() + "") || StringUtils.equals(ctyCode, CityCode.CityCodeNb.getCityCode() + "") || StringUtils.equals(ctyCode, CityCode.CityCodeNj.getCityCode() + "")) {
            loadChannels(ctyCode);
        } else
            dataService.checkCityOpen(ctyCode, new ResponseCallback<commonRes>(mView) {
                @Override
                protected void onFailure(String code, String msg) {
                    mView.hideLoading();
                    mView.showMsg(msg);

                }

                @Override
                protected void onSuccess(commonRes data) {
                    if ("9999".equals(data.errCode)) {
                        // Goes on to loadChannels, which shows loading again and hides it when the
                        // list arrives, so loading stays visible across both requests.
                        reloadChannels();
                    } else {
                        mView.hideLoading();
                        // 5016 is shown as a notice dialog; any other code that is not 9999 is
                        // shown with showMsg.
                        if (StringUtils.equals(data.errCode, "5016")) {
                            mView.showNotice(data.errMsg);
                        } else {
                            mView.showMsg(data.errMsg);
                        }
                    }
                }
            });

    }

    /**
     * Starts a TimeCountUtil interval of 3 that runs a check on each tick, replacing any interval
     * already running.
     */
    public void queryPayResult(String ctyCode, String payCode) {
        if (!isRequesting) {
            if (mView != null) {
                mView.showLoading();
            }
            isRequesting = true;
            // 防抖
            new Handler().postDelayed(() -> isRequesting = false, 800);
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // When the tick count reaches 2, the timer is cancelled and loading hidden,
                    // but the check below still runs for that tick.
                    if (number == 2) {
                        TimeCountUtil.cancel();
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                    // For the three merchant-list cities a tick reloads the list; for other cities
                    // it queries the sign result, and only errCode 9999 with state true stops the
                    // timer, reloads and hides loading, while a failed query is ignored so the
                    // next tick tries again.
                    if (StringUtils.equals(ctyCode, CityCode.CityCodeHz.getCityCode() + "") || StringUtils.equals(ctyCode, CityCode.CityCodeNb.getCityCode() + "") || StringUtils.equals(ctyCode, CityCode.CityCodeNj.getCityCode() + "")) {
                        reloadChannels();
                    } else {
                        dataService.queryPayResult(ctyCode, payCode, new UncheckedApiCallback<PayResultRsp>(mView) {
                            @Override
                            protected void onFailure(String code, String msg) {
                            }

                            @Override
                            protected void onSuccess(PayResultRsp data) {
                                if (StringUtils.equals(data.errCode, "9999")) {
                                    if (data.state) {
                                        TimeCountUtil.cancel();
                                        reloadChannels();
                                        mView.hideLoading();
                                    }
                                }
                            }

                        });
                    }

                }
            });
        }
    }

    public void checkPayResult(String payCode, String cityCode) {
        // Queries with the stored cityCode, while the cityCode argument only reaches signPay; the
        // fragment passes the same code for both.
        dataService.queryPayResult(this.cityCode, payCode, new UncheckedApiCallback<PayResultRsp>(mView) {
            @Override
            protected void onFailure(String code, String msg) {
            }

            @Override
            protected void onSuccess(PayResultRsp data) {
                if (StringUtils.equals(data.errCode, "9999")) {
                    // A channel that is already signed goes straight to the success view,
                    // otherwise a new sign request starts; a reply other than 9999, or a failure,
                    // does nothing.
                    if (data.state) {
                        mView.showSignSuccess();
                        mView.hideLoading();
                    } else {
                        signPay(payCode, cityCode, null);
                    }
                }
            }

        });
    }
}
