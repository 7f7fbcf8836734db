/*
 * Drives the Lanzhou interconnection screens: it loads account, pay-channel and organisation data
 * through DataService and hands each result to the attached view. Opening a channel goes through
 * submitPayment, and a "706" reply starts a timer-driven poll of the payment result that reloads
 * the pay list when the result code is 1000. User registration chains into a second timer-driven
 * poll that looks up the organisation by the transaction hash the registration returns. Both polls
 * run on the static TimeCountUtil timer, so each cancels it before starting. A view must be
 * attached before any of these methods run, because every call reads view.context().
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.ApiCallbackWithMessage;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;

import java.util.List;

/**
 * Presenter for the Lanzhou interconnection pay screens.
 */
public class LanzhouPayPresenter extends LanZhouPayListBasePresenter {
    /**
     * Read by the inner PayTimerCallback through its presenter reference as well as by the methods
     * here.
     */
    DataService dataService;

    public LanzhouPayPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Only success is handled here, and it forwards the payload unchanged to the view; failures go
     * to whatever ApiCallback does by default.
     */
    void loadAccountInfo(String cityCode) {
        dataService.getInterconAccountInfo(view.context(), cityCode, new ApiCallback<String>(view) {
            @Override
            protected void onSuccess(String s) {
                view.showContent(s);
            }
        });
    }

    /**
     * PayResultCallback also calls this method to refresh the list once a polled payment comes
     * back with code 1000.
     */
    void loadPayList(String cityCode, String cardNo) {
        dataService.getInterconPayList(view.context(), cityCode, cardNo, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    void loadOrgInfo(String cityCode) {
        dataService.getInterconOrgInfo(view.context(), cityCode, new ApiCallback<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean orgBean) {
                view.showOrgInfo(orgBean);
            }
        });
    }

    /**
     * Timer tick handler that re-queries one payment result. It keeps its own presenter, pay item,
     * user and order, so every tick queries the same order even if another poll is set up later.
     */
    class PayTimerCallback implements TimeCountUtil.IRxNext {
        final LanzhouPayPresenter presenter;
        final PayBean payBean;
        final String userId;
        final String orderId;

        PayTimerCallback(LanzhouPayPresenter presenter, PayBean payBean, String userId, String orderId) {
            this.presenter = presenter;
            this.payBean = payBean;
            this.userId = userId;
            this.orderId = orderId;
        }

        @Override
        public void doNext(long number) {
            // On tick 2 the timer is cancelled, but the query below still runs for this tick, so
            // it is the last query of the poll.
            if (number == 2) {
                TimeCountUtil.cancel();
            }
            this.presenter.dataService.queryInterconPayResult(this.presenter.view.context(), this.payBean.getPayChannel(),
                    this.payBean.getPayType(), this.payBean.getPayInfoID(), this.userId, this.orderId,
                    new PayResultCallback(this, this.presenter.view));
        }

        /**
         * Handles one tick's reply; each tick creates its own instance tied to the timer callback
         * that issued it.
         */
        class PayResultCallback extends ApiCallback<RequestResultModel> {
            final PayTimerCallback timer;

            PayResultCallback(PayTimerCallback payTimerCallback, BaseView baseView) {
                super(baseView);
                this.timer = payTimerCallback;
            }

            @Override
            protected void onFailure(String code, String message) {
                super.onFailure(code, message);
                // Every failed tick is also logged as an interconnection failure, with code and
                // message joined into one string (code "500" with message "err" becomes "500err").
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + message, "Lanzhou");
            }

            @Override
            protected void onSuccess(RequestResultModel requestResultModel) {
                // Code 1000 refreshes the pay list with the stored user and order ids. Any other
                // code only shows the server message, and the poll keeps going until its timer
                // stops.
                if (requestResultModel.code == 1000) {
                    presenter.loadPayList(timer.userId, timer.orderId);
                } else {
                    timer.presenter.view.showMsg(requestResultModel.getMessage());
                }
            }
        }
    }

    void startPaymentPolling(String userId, String orderId, PayBean payBean) {
        // Cancelling first keeps an earlier poll from running alongside the new one.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new PayTimerCallback(this, payBean, userId, orderId));
    }

    /**
     * Loading is shown once here and hidden either by a successful reply or on tick 2.
     */
    void queryOrgWithRetry(String userId, String txHash) {
        if (view != null) {
            this.view.showLoading();
        }
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Tick 2 ends the poll and clears the loading state before this tick's own request
                // is sent.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.getInterconOrgByTxHash(view.context(), txHash, userId, new ApiCallbackWithMessage<OrgBean>(view) {
                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        // A successful reply stops the timer at once, so later ticks send no more
                        // requests.
                        TimeCountUtil.cancel();
                        view.showOrgInfo(orgBean);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        // Failures on earlier ticks are dropped silently so the next tick can
                        // retry. Only a failure on the final tick, number 2, is shown and logged.
                        if (number != 2) {
                            return;
                        }
                        view.hideLoading();
                        view.showMsg(errMsg);
                        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errCode + errMsg, "Lanzhou");
                    }
                });
            }
        });
    }

    void submitPayment(String userId, String cityCode, PayBean selectedItem) {
        dataService.openInterconPay(view.context(), userId, cityCode, selectedItem.getPayChannel(), selectedItem.getPayInfoID(), selectedItem.getPayType(), "metro://com.app.shanghai.metro.thirdopenlist", selectedItem.getCardType(), new ApiCallback<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel resultInterconModel) {
                // "706" means the opening is pending, so the result is polled
                if (StringUtils.equals(resultInterconModel.code, "706")) {
                    // The poll is given userId, cityCode in the order-id position, and the chosen
                    // item for channel, type and pay-info id.
                    startPaymentPolling(userId, cityCode, selectedItem);
                }
            }
        });
    }

    /**
     * Loading raised here stays up while the chained organisation poll runs, and that poll hides
     * it when it finishes.
     */
    void registerUser(String userId) {
        view.showLoading();
        dataService.registerInterconUser(view.context(), userId, new ApiCallbackWithMessage<UserRegBean>(view) {
            @Override
            protected void onSuccess(UserRegBean userRegBean) {
                if (userRegBean != null) {
                    queryOrgWithRetry(userId, userRegBean.getTxHash());
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                // The default failure handling runs first, and then the loading state raised above
                // is cleared.
                view.hideLoading();
            }
        });
    }

}
