/*
 * Loads, refreshes and polls the open state of a city's payment channels and pushes the results
 * into NingBoPayView. The Hz, Nb and Nj codes go through the merchant list, where the merchant
 * whose id equals the city code becomes one row with the alipay channel code. Any other code goes
 * through a city status query and a per-city channel list. loadCityPayStatus stores the city code
 * that refreshChannelPays and checkPayResult read later, so it must run first. startPayPolling
 * repeats the refresh or result query on the shared TimeCountUtil interval, and checkPayResult
 * either reports success or requests a signature for the view to pass on.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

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

public class NingBoPayPresenter extends NingBoPayBasePresenter {
    /**
     * Every network call in this presenter goes through this service.
     */
    private DataService dataService;
    /**
     * Debounce flag for startPayPolling; it stays true for 800 ms after each accepted start.
     */
    private boolean requestInProgress;
    /**
     * Null until loadCityPayStatus runs. startPayPolling's parameter of the same name shadows it
     * only inside that method.
     */
    private String cityCode;

    public NingBoPayPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    private void queryChannelPays(String cityCode) {
        // After the view detaches, a refresh ends here without a request.
        if (null == view) {
            return;
        }
        view.showLoading();
        // Codes are compared as strings, so each enum code is concatenated with an empty string
        // first.
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            dataService.getMerchantList(new ResponseCallback<MerchantListResp>(view) {
                @Override
                protected void onSuccess(MerchantListResp response) {
                    // In the merchant branch a non-9999 code or a null list leaves the
                    // loading indicator shown.
                    if ("9999".equals(response.errCode)) {
                        List<QrMarchant> merchantLists = response.data;
                        if (merchantLists != null) {
                            view.hideLoading();
                            // Each merchant whose id equals the city code triggers its own
                            // showChannelList with a one-row list. With duplicate ids the last
                            // match wins, and with no match the old rows stay while loading is
                            // already hidden.
                            for (QrMarchant qrMerchant : merchantLists) {
                                if (StringUtils.equals(qrMerchant.merchantId, cityCode)) {
                                    // An opened merchant ends any running poll.
                                    if (qrMerchant.state) {
                                        TimeCountUtil.cancel();
                                    }
                                    List<ChannelPayDetail> channelPayList = new ArrayList<>();
                                    ChannelPayDetail channelPayDetail = new ChannelPayDetail();
                                    channelPayDetail.ChannelPay = CityPayType.CityPayCodeAlipay.getCityPayCode();
                                    // The row's Status drives the fragment's label, arrow and tap
                                    // handling.
                                    channelPayDetail.Status = qrMerchant.state;
                                    channelPayList.add(channelPayDetail);
                                    view.showChannelList(channelPayList);
                                }
                            }
                        }
                    }
                }

                @Override
                protected void onFailure(String errorCode, String msg) {
                    // Transport or server failure hides loading and shows the message.
                    view.hideLoading();
                    view.showMsg(msg);
                }
            });
        } else {
            // Here a failure only hides loading with no message, while a non-9999 reply shows
            // errMsg.
            dataService.getChannelPayList(cityCode,
                    new ResponseCallback<ChannelPayRsp>(view) {
                        @Override
                        protected void onFailure(String errorCode, String msg) {
                            view.hideLoading();
                        }

                        @Override
                        protected void onSuccess(ChannelPayRsp response) {
                            view.hideLoading();
                            if (StringUtils.equals(response.errCode, "9999")) {
                                view.showChannelList(response.list);
                            } else {
                                view.showMsg(response.errMsg);
                            }
                        }
                    });
        }
    }

    void refreshChannelPays() {
        // Always uses the stored field, not a caller's code.
        queryChannelPays(cityCode);
    }

    void requestPaySign(final String channelPay, String merchantNo, String orderNo) {
        view.showLoading();
        dataService.getPaySign(channelPay, merchantNo, "metro://com.app.shanghai.metro.thirdopenlist", orderNo,
                new ResponseCallback<PaySignRsp>(view) {
                    @Override
                    protected void onFailure(String errorCode, String msg) {
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(PaySignRsp response) {
                        view.hideLoading();
                        if (StringUtils.equals("9999", response.errCode)) {
                            view.onSignInfoReceived(response.signInfo, channelPay);
                        }
                    }
                });
    }

    void loadCityPayStatus(String cityCode) {
        view.showLoading();
        // Stored before branching because refreshChannelPays reads the field.
        this.cityCode = cityCode;
        if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            // Merchant cities skip the status query; queryChannelPays shows loading again, which
            // the view receives twice.
            refreshChannelPays();
        } else {
            dataService.queryCityPayStatus(cityCode, new ResponseCallback<commonRes>(view) {
                @Override
                protected void onFailure(String errorCode, String msg) {
                    view.hideLoading();
                    view.showMsg(msg);
                }

                @Override
                protected void onSuccess(commonRes response) {
                    // On a non-9999 reply loading is hidden and the message is shown.
                    if ("9999".equals(response.errCode)) {
                        refreshChannelPays();
                    } else {
                        view.hideLoading();
                        view.showMsg(response.errMsg);
                    }
                }
            });
        }
    }

    //结果轮询
    public void startPayPolling(final String cityCode, final String tradeNo) {
        // A second call within 800 ms of an accepted one returns without polling.
        if (requestInProgress) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        requestInProgress = true;
        // The Handler posts to the calling thread's looper. The flag clears after 800 ms whatever
        // the poll is doing, so it limits how often polls start rather than covering a whole poll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestInProgress = false;
            }
        }, 800);
        // Cancels any earlier interval first, so one shared poll runs at a time.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                    // The tick numbered 2 cancels the interval and hides loading, but it has no
                    // return, so it still runs the query below.
                    if (number == 2) {
                        TimeCountUtil.cancel();
                        if(view != null) {
                            view.hideLoading();
                        }
                    }
                // The branch uses the parameter, while refreshChannelPays uses the stored field.
                if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")
                        || StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")
                        || StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                    refreshChannelPays();
                } else {
                    // A failure is ignored, so polling goes on until success with state true or
                    // until tick 2.
                    dataService.queryPayResult(cityCode, tradeNo,
                            new UncheckedApiCallback<PayResultRsp>(view) {
                                @Override
                                protected void onSuccess(PayResultRsp payResultRsp) {
                                    if (StringUtils.equals(payResultRsp.errCode, "9999") && payResultRsp.state) {
                                        TimeCountUtil.cancel();
                                        refreshChannelPays();
                                        view.hideLoading();
                                    }
                                }

                                @Override
                                protected void onFailure(String errorCode, String msg) {
                                }
                            });
                }
            }
        });
    }

    public void checkPayResult(final String channelPay, final String tradeNo) {
        // Uses the stored cityCode, with channelPay as the second argument. A non-9999 reply or a
        // failure does nothing and leaves loading unchanged.
        dataService.queryPayResult(cityCode, channelPay,
                new UncheckedApiCallback<PayResultRsp>(view) {
                    @Override
                    protected void onSuccess(PayResultRsp payResultRsp) {
                        if (StringUtils.equals(payResultRsp.errCode, "9999")) {
                            if (payResultRsp.state) {
                                view.showOpenSuccess();
                                view.hideLoading();
                            } else {
                                // If the channel is still unopened, requests a signature with
                                // tradeNo in the merchant slot and a null order number.
                                requestPaySign(channelPay, tradeNo, null);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String msg) {
                    }
                });
    }
}
