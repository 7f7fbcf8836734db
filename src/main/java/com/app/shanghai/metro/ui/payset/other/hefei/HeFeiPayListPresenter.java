/*
 * Loads a city's pay channels through DataService and runs the opening flow, reporting to the
 * attached view. initCity stores the city code that reloadChannels later reuses, so it must run
 * first. For CityCodeHz, CityCodeNb and CityCodeNj it loads channels at once and reads their state
 * from the merchant list. Any other city first prepares city pay, and loads from the channel list
 * only after a "9999" reply. requestPaySign hands a sign to the view, while pollPayResult and
 * checkPayResult query whether opening succeeded and then refresh the list or show success.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import static com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeHz;
import static com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNb;
import static com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNj;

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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class HeFeiPayListPresenter extends HeFeiPayListBasePresenter {
    private DataService dataService;

    public HeFeiPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Does nothing when no view is attached. The three merchant-list cities use the merchant list;
     * every other code uses the channel list for cityCodeStr.
     */
    private void loadChannels(String cityCodeStr) {
        if (view != null) {
            view.showLoading();
            // These cities report their Alipay state through the merchant list
            if (StringUtils.equals(cityCodeStr, CityCodeHz.getCityCode() + "") || StringUtils.equals(cityCodeStr, CityCodeNb.getCityCode() + "") ||
                    StringUtils.equals(cityCodeStr, CityCodeNj.getCityCode() + "")) {
                dataService.getMerchantList(new ResponseCallback<MerchantListResp>(view) {
                    @Override
                    protected void onSuccess(MerchantListResp response) {
                        // Any reply hides the loading indicator; a failure also shows its message.
                        view.hideLoading();
                        // A non-"9999" reply only hides loading and leaves the list unchanged. A
                        // "9999" reply also stops any running poll timer, because this reload is
                        // what merchant-list polling waits for.
                        if ("9999".equals(response.errCode)) {
                            TimeCountUtil.cancel();
                            List<QrMarchant> list = response.data;
                            if (list != null) {
                                view.hideLoading();
                                // Each merchant whose merchantId equals the city code becomes a
                                // one-row Alipay list carrying its state. With two matches
                                // showChannels runs twice and the last call wins; with no match
                                // the shown list stays as it was.
                                for (QrMarchant marchants : list) {
                                    if (StringUtils.equals(marchants.merchantId, cityCodeStr)) {
                                        List<ChannelPayDetail> data = new ArrayList<ChannelPayDetail>();
                                        ChannelPayDetail details = new ChannelPayDetail();
                                        details.ChannelPay = CityPayType.CityPayCodeAlipay.getCityPayCode();
                                        details.Status = marchants.state;
                                        data.add(details);
                                        view.showChannels(data);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        view.hideLoading();
                        view.showMsg(errMsg);
                    }
                });
            } else {
                // Here a failure hides loading without showing a message, unlike the merchant
                // branch.
                dataService.getChannelPayList(cityCodeStr, new ResponseCallback<ChannelPayRsp>(view) {
                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(ChannelPayRsp response) {
                        view.hideLoading();
                        if (StringUtils.equals(response.errCode, "9999")) {
                            view.showChannels(response.list);
                        } else {
                            view.showMsg(response.errMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Depends on the city code stored by initCity.
     */
    void reloadChannels() {
        loadChannels(cityCode);
    }

    /**
     * num is forwarded as given, and the fragment passes null. Only a "9999" reply reaches
     * onPaySign; other replies and failures just hide loading.
     */
    void requestPaySign(final String channelPay, String cityCodeStr, String num) {
        view.showLoading();
        dataService.getPaySign(channelPay, cityCodeStr, "metro://com.app.shanghai.metro.thirdopenlist", num, new ResponseCallback<PaySignRsp>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(PaySignRsp response) {
                view.hideLoading();
                if (StringUtils.equals("9999", response.errCode)) {
                    view.onPaySign(response.signInfo, channelPay);
                }
            }
        });
    }

    private String cityCode;

    /**
     * Loading shown here stays visible until the prepare step or the channel load ends.
     */
    void initCity(String cityCodeStr) {
        view.showLoading();
        cityCode = cityCodeStr;
        if (StringUtils.equals(cityCodeStr, CityCodeHz.getCityCode() + "") || StringUtils.equals(cityCodeStr, CityCodeNb.getCityCode() + "") ||
                StringUtils.equals(cityCodeStr, CityCodeNj.getCityCode() + "")) {
            reloadChannels();
        } else {
            dataService.prepareCityPay(cityCodeStr, new ResponseCallback<commonRes>(view) {
                @Override
                protected void onFailure(String errCode, String errMsg) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                }

                @Override
                protected void onSuccess(commonRes response) {
                    // Channels are listed only after a "9999" reply; on any other reply loading
                    // hides and the message is shown.
                    if ("9999".equals(response.errCode)) {
                        reloadChannels();
                    } else {
                        view.hideLoading();
                        view.showMsg(response.errMsg);
                    }
                }
            });
        }
    }

    /**
     * Set for 800 ms after a poll starts. The Handler posts on the calling thread's Looper, so
     * pollPayResult must be called from a thread that has one, such as the main thread.
     */
    private boolean isPolling;

    public void pollPayResult(String cityCodeStr, String channelPay) {
        if (!isPolling) {
            if (view != null) {
                view.showLoading();
            }
            // Ignore repeated calls within 800 ms
            isPolling = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPolling = false;
                }
            }, 800);
            // Cancelling first means a new poll replaces a running timer rather than adding a
            // second one.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long seconds) {
                    // At tick 2 the timer is cancelled and loading is hidden, but the check below
                    // still runs on that same tick.
                    if (seconds == 2) {
                        TimeCountUtil.cancel();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    if (StringUtils.equals(cityCodeStr, CityCodeHz.getCityCode() + "") || StringUtils.equals(cityCodeStr, CityCodeNb.getCityCode() + "") ||
                            StringUtils.equals(cityCodeStr, CityCodeNj.getCityCode() + "")) {
                        // Merchant-list cities poll by reloading the whole list, and loadChannels
                        // stops the timer on its own "9999" reply.
                        reloadChannels();
                    } else {
                        // Failures are ignored, so the next tick simply tries again. A "9999"
                        // reply with state true stops the timer and reloads the list.
                        dataService.queryPayResult(cityCodeStr, channelPay, new UncheckedApiCallback<PayResultRsp>(view) {
                            @Override
                            protected void onFailure(String errCode, String errMsg) {

                            }

                            @Override
                            protected void onSuccess(PayResultRsp response) {
                                if (StringUtils.equals(response.errCode, "9999")) {
                                    if (response.state) {
                                        TimeCountUtil.cancel();
                                        reloadChannels();
                                        view.hideLoading();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }


    }

    /**
     * The query uses the stored cityCode, while a new sign uses the cityCodeStr argument. A true
     * state shows success, and a false state requests a new sign for the same channel. Non-"9999"
     * replies and failures change nothing.
     */
    public void checkPayResult(final String channelPay, final String cityCodeStr) {
        dataService.queryPayResult(cityCode, channelPay, new UncheckedApiCallback<PayResultRsp>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
            }

            @Override
            protected void onSuccess(PayResultRsp response) {
                if (StringUtils.equals(response.errCode, "9999")) {
                    if (response.state) {
                        view.showOpenSuccess();
                        view.hideLoading();
                    } else {
                        requestPaySign(channelPay, cityCodeStr, null);
                    }
                }
            }
        });
    }
}
