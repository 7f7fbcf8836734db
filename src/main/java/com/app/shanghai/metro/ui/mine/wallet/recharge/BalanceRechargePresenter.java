/*
 * Runs the server and payment calls behind the recharge screen and turns each result into a view
 * callback. Every call is registered through addSubscription. Every callback that uses view first
 * checks that it is still non-null. Server responses count as successful only with errCode "9999",
 * and the Alipay result only with status "9000". The payment path runs createRecharge, then the
 * view's onTradeCreated, then payByAlipay, and finally onPaySuccess, which triggers
 * reportPayResult.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.ServiceErrorHandel;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

public class BalanceRechargePresenter extends BalanceRechargeBasePresenter {

    private final DataService dataService;

    public BalanceRechargePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Passes the activity's PayTask and the order string to the data service, which delivers the
     * SDK result as a Map.
     */
    void payByAlipay(PayTask task, String orderStr) {
        view.showLoading();
        DisposableSubscriber subscriber = new DisposableSubscriber<Map>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.hideLoading();
                    // ServiceErrorHandel turns the Throwable into text before it is shown.
                    view.showMsg(ServiceErrorHandel.dealError(t));
                }
            }

            @Override
            public void onNext(Map map) {
                if (view != null) {
                    view.hideLoading();
                    PayResult payResult = new PayResult(map);
                    // PayResult wraps the map. Status "9000" goes to onPaySuccess; any other
                    // status shows the pay-failed string.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        view.onPaySuccess(payResult);
                    } else {
                        view.showMsg(view.context().getString(R.string.pay_failed));
                    }
                }
            }
        };
        addSubscription(dataService.payWithAlipay(task, orderStr, subscriber));
    }

    /**
     * rechargeId is the selected amount's configId; every other field of the trade model is fixed
     * by this call.
     */
    void createRecharge(String rechargeId) {
        view.showLoading();
        TMetroPayTradeInfoModel tradeInfo = new TMetroPayTradeInfoModel("ALPY", "BALA_RECHAR","METRO_PAY","","","","",rechargeId);
        addSubscription(dataService.createTrade(tradeInfo, new ResponseCallbackWithToast<MetroTradeCreateRes>(view.context()) {
            @Override
            protected void onError(String msgCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            @Override
            protected void next(MetroTradeCreateRes tMetroTradeCreateRes) {
                if (view != null) {
                    view.hideLoading();
                    // Only "9999" leads on to payment. Any other code shows the response's errMsg
                    // and stops the flow there.
                    if (TextUtils.equals("9999", tMetroTradeCreateRes.errCode)) {
                        view.onTradeCreated(tMetroTradeCreateRes);
                    } else {
                        view.onError(tMetroTradeCreateRes.errMsg);
                    }
                }
            }
        }));
    }

    /**
     * Unlike the other loads, it shows no loading indicator and its onError is empty. If the
     * request fails, paymentList stays null and the pay click does nothing.
     */
    void loadPaymentWays() {
        addSubscription(dataService.getPaymentList(new ResponseCallbackWithToast<PaymentListRes>(view.context()) {
            @Override
            protected void onError(String msgCode, String msg) {

            }

            @Override
            protected void next(PaymentListRes paymentListRes) {
                if (view != null) {
                    view.showPayWays(paymentListRes);
                }
            }
        }));
    }

    /**
     * Asks for the amounts kept under the "recharge" key. A "9999" response goes to showAmounts,
     * which also checks that the list is non-empty.
     */
    void loadAmounts() {
        view.showLoading();
        addSubscription(dataService.getAmountsList("recharge", new ResponseCallbackWithToast<AmountsListRes>(view.context()) {
            @Override
            protected void onError(String msgCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            @Override
            protected void next(AmountsListRes amountsRes) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", amountsRes.errCode)) {
                        view.showAmounts(amountsRes);
                    } else {
                        view.onError(amountsRes.errMsg);
                    }
                }
            }
        }));
    }

    /**
     * On "9999" with non-null account info, the balance string goes to the view; with null info,
     * nothing is updated.
     */
    void loadAccountBalance() {
        view.showLoading();
        addSubscription(dataService.getMetroPayAccountInfo(new ResponseCallbackWithToast<MetroPayAccountInfoRes>(view.context()) {
            @Override
            protected void onError(String msgCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            @Override
            protected void next(MetroPayAccountInfoRes metroPayAccountInfoRes) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", metroPayAccountInfoRes.errCode)) {
                        MetroPayAccountInfo info = metroPayAccountInfoRes.metroPayAccountInfo;
                        if (info != null) {
                            view.showAccountBalance(info.accountBalance);
                        }
                    } else {
                        // Any other code is handed to ErrorHandler together with the view's
                        // context, instead of being shown through onError.
                        ErrorHandler.handleErrorCode(view.context(),metroPayAccountInfoRes.errCode);
                    }
                }
            }
        }));
    }

    /**
     * Uploads the Alipay result without a loading indicator. Both next and onNext are overridden
     * as empty, so only a failure reaches the view, through onError.
     */
    void reportPayResult(PayResult payResult) {
        addSubscription(dataService.uploadPayResult(payResult, new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void onError(String msgCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            @Override
            protected void next(commonRes commonRes) {

            }

            @Override
            public void onNext(commonRes commonRes) {

            }
        }));
    }
}
