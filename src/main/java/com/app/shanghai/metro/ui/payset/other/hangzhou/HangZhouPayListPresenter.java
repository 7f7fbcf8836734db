/*
 * Loads the payment channels for a city and tracks whether a channel has been opened, reporting
 * through HangZhouPayListView. For the CityCodeHz, CityCodeNb and CityCodeNj codes the list is
 * derived from the merchant list as a single Alipay entry. Any other city first calls
 * openThirdCityService and then fetches its channel list. loadCityChannels must run first, since
 * it stores the cityCode that reloadChannels and checkPayResult reuse. pollPayResult repeats
 * reloads or result queries on the shared TimeCountUtil timer until an opened state or the tick
 * numbered 2 cancels it; checkPayResult either reports success or requests a new sign.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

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

public class HangZhouPayListPresenter extends HangZhouPayListBasePresenter {

    private DataService dataService;
    /**
     * Debounce flag: true for 800 ms after a poll starts, during which further pollPayResult calls
     * are ignored.
     */
    private boolean isPolling;
    /**
     * Set by loadCityChannels; it is null before that, and reloadChannels and checkPayResult pass
     * it on as it is.
     */
    private String cityCode;

    public HangZhouPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Does nothing when no view is attached. Each success or failure path hides the loading shown
     * here, and only error code 9999 counts as success.
     */
    private void fetchChannelList(final String cityCode) {
        if (mView != null) {
            mView.showLoading();
            // These three cities read their open state from the merchant list rather than from a
            // channel list.
            if (StringUtils.equals(cityCode, "" + CityCode.CityCodeHz.getCityCode()) ||
                    StringUtils.equals(cityCode, "" + CityCode.CityCodeNb.getCityCode()) ||
                    StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())) {
                dataService.getMerchantList(new ResponseCallback<MerchantListResp>(mView) {
                                    @Override
                                    protected void onSuccess(MerchantListResp response) {
                                        mView.hideLoading();
                                        if ("9999".equals(response.errCode)) {
                                            List<QrMarchant> qrMarchants = response.data;
                                            if (qrMarchants != null) {
                                                mView.hideLoading();
                                                for (QrMarchant qrMarchant : qrMarchants) {
                                                    // Only merchants whose id equals the city code are
                                                    // shown, each as one Alipay channel whose Status is
                                                    // the merchant state. With no match, showChannels is
                                                    // not called and the previous list stays.
                                                    if (StringUtils.equals(qrMarchant.merchantId, cityCode)) {
                                                        // An opened merchant ends any running
                                                        // result poll.
                                                        if (qrMarchant.state) {
                                                            TimeCountUtil.cancel();
                                                        }
                                                        List<ChannelPayDetail> channels = new ArrayList<>();
                                                        ChannelPayDetail channelPayDetail = new ChannelPayDetail();
                                                        channelPayDetail.ChannelPay = CityPayType.CityPayCodeAlipay.getCityPayCode();
                                                        channelPayDetail.Status = qrMarchant.state;
                                                        channels.add(channelPayDetail);
                                                        mView.showChannels(channels);
                                                    }
                                                }
                                            }
                                        } else {
                                            mView.showMsg(response.errMsg);
                                        }
                                    }

                                    @Override
                                    protected void onFailure(String code, String msg) {
                                        mView.hideLoading();
                                        mView.showMsg(msg);
                                    }
                                }
                );
            } else {
                dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(mView) {
                    @Override
                    protected void onSuccess(ChannelPayRsp response) {
                        mView.hideLoading();
                        if (StringUtils.equals(response.errCode, "9999")) {
                            mView.showChannels(response.list);
                        } else {
                            mView.showMsg(response.errMsg);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        // Failures here only hide loading; no message is shown.
                        mView.hideLoading();
                    }
                });
            }
        }
    }

    /**
     * Uses the city stored by loadCityChannels.
     */
    void reloadChannels() {
        fetchChannelList(cityCode);
    }


    void requestSign(String payCode, String tradeNo, String selectMerchant) {
        mView.showLoading();
        dataService.getPaySign(payCode, tradeNo, "metro://com.app.shanghai.metro.thirdopenlist", selectMerchant, new ResponseCallback<PaySignRsp>(mView) {
            @Override
            protected void onSuccess(PaySignRsp response) {
                mView.hideLoading();
                if (StringUtils.equals("9999", response.errCode)) {
                    mView.onSignInfo(response.signInfo, payCode);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                mView.hideLoading();
            }
        });
    }


    /**
     * Stores the city before any request so reloads and result checks use it. A view must be
     * attached, since mView is used here without a null check.
     */
    void loadCityChannels(String cityCode) {
        mView.showLoading();
        this.cityCode = cityCode;
        if (StringUtils.equals(cityCode, "" + CityCode.CityCodeHz.getCityCode()) ||
                StringUtils.equals(cityCode, "" + CityCode.CityCodeNb.getCityCode()) ||
                StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())) {
            reloadChannels();
        } else {
            // Other cities open the service first; the channel list is fetched only after it
            // answers 9999, and loading stays shown until that fetch ends.
            dataService.openThirdCityService(cityCode, new ResponseCallback<commonRes>(mView) {
                                @Override
                                protected void onSuccess(commonRes openServiceRsp) {
                                    if ("9999".equals(openServiceRsp.errCode)) {
                                        reloadChannels();
                                    } else {
                                        mView.hideLoading();
                                        mView.showMsg(openServiceRsp.errMsg);
                                    }
                                }

                                @Override
                                protected void onFailure(String code, String msg) {
                                    mView.hideLoading();
                                    mView.showMsg(msg);
                                }
                            }
            );
        }
    }

    /**
     * Ignores calls while the 800 ms debounce runs, then restarts the shared timer, so only one
     * poll runs at a time.
     */
    public void pollPayResult(final String cityCode,final String payCode) {
        if (!isPolling) {
            if (mView != null) {
                mView.showLoading();
            }
            isPolling = true;
            // Handler() binds to the calling thread's looper, so this must be called from a thread
            // that has one, such as the main thread; 1000 - 200 gives an 800 ms debounce.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPolling = false;
                }
            }, 1000 - 200);
            // Cancelling first drops any earlier poll before the new interval starts.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            // At tick number 2 the timer stops and loading hides, but that tick
                            // still runs the reload or query below, so it is the last one.
                            if (number == 2) {
                                TimeCountUtil.cancel();
                                if (mView != null) {
                                    mView.hideLoading();
                                }
                            }

                            // For the three merchant-list cities each tick reloads the channels,
                            // and fetchChannelList cancels the timer once the merchant state is
                            // true.
                            if (StringUtils.equals(cityCode, "" + CityCode.CityCodeHz.getCityCode()) ||
                                    StringUtils.equals(cityCode, "" + CityCode.CityCodeNb.getCityCode()) ||
                                    StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())) {
                                reloadChannels();
                            } else {
                                dataService.queryPayResult(cityCode, payCode, new UncheckedApiCallback<PayResultRsp>(mView) {
                                    @Override
                                    protected void onSuccess(PayResultRsp response) {
                                        // Only an opened state ends the poll early; unopened
                                        // answers and failures leave the timer running to its last
                                        // tick.
                                        if (StringUtils.equals(response.errCode, "9999")) {

                                            if (response.state) {
                                                TimeCountUtil.cancel();
                                                reloadChannels();
                                                mView.hideLoading();
                                            }
                                        }
                                    }

                                    @Override
                                    protected void onFailure(String code, String error) {

                                    }
                                });
                            }

                        }
                    }

            );
        }

    }

    /**
     * Queries with the stored city code and ignores tradeNo for the query itself. An opened state
     * shows the success view; an unopened state starts a new sign request with tradeNo and no
     * merchant. Other codes and failures do nothing.
     */
    public void checkPayResult(String thirdPayMethodCOde, String tradeNo) {
        dataService.queryPayResult(cityCode, thirdPayMethodCOde, new UncheckedApiCallback<PayResultRsp>(mView) {
            @Override
            protected void onSuccess(PayResultRsp response) {
                if (StringUtils.equals(response.errCode, "9999")) {

                    if (response.state) {
                        mView.showOpenSuccess();
                        mView.hideLoading();
                    } else {
                        requestSign(thirdPayMethodCOde, tradeNo, null);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String error) {

            }
        });
    }

}
