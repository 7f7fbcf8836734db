/*
 * Runs the pledge flow as a chain of requests. loadPledge reads the account and reports its
 * pledge; only when none is held does it go on to loadPledgeConfig, which reports the
 * configuration to pay. A click on the screen leads to createPledgeTrade, whose order string the
 * screen hands to payByAlipay, and a successful payment ends with reportPayResult. The static
 * helpers carry the pledge rules and the activity calls them too, so screen and presenter agree on
 * when a pledge counts as held. Every callback checks that a view is still attached before
 * touching it.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.ServiceErrorHandel;

import java.util.List;
import java.util.Map;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Reads the cash pledge of the Metro Pay account; pays it through Alipay when none is held (trade
 * type PLED_RECHAR, the pledge bill type), or prepares its refund when one is.
 */
public class CashPledgePayPresenter extends BasePresenter<CashPledgePayView> {

    private final DataService dataService;

    public CashPledgePayPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * True when the account holds a pledge above zero; a missing or non-numeric amount holds none.
     */
    static boolean holdsPledge(String pledgeAmount) {
        if (TextUtils.isEmpty(pledgeAmount)) {
            return false;
        }
        // Examples: "100" gives true; "0" and "-5" give false; null and "" stop at isEmpty; "abc"
        // is caught as NumberFormatException and gives false.
        try {
            return Double.parseDouble(pledgeAmount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The entry marked isCashPledge, or null when the list has none.
     */
    static Amounts findPledgeConfig(List<Amounts> amountsList) {
        if (amountsList != null) {
            for (Amounts amounts : amountsList) {
                // The first marked entry wins if several are marked; an empty list gives null.
                if (amounts.isCashPledge) {
                    return amounts;
                }
            }
        }
        return null;
    }

    /**
     * The refund of the pledge held, or null when none is held.
     */
    static RefundApplyModel pledgeRefund(String pledgeAmount) {
        if (!holdsPledge(pledgeAmount)) {
            return null;
        }
        RefundApplyModel model = new RefundApplyModel();
        // The type differs from the balance screen's "balance"; refundAmount is the held amount
        // string unchanged.
        model.refundType = "deposit";
        model.refundAmount = pledgeAmount;
        return model;
    }

    void loadPledge() {
        view.showLoading();
        addSubscription(dataService.getMetroPayAccountInfo(new ResponseCallbackWithToast<MetroPayAccountInfoRes>(view.context()) {
            @Override
            protected void next(MetroPayAccountInfoRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // A success without account info counts as no pledge: the unpaid state is
                        // shown and the configuration is loaded.
                        String pledge = res.metroPayAccountInfo == null ? null : res.metroPayAccountInfo.pledgeAmount;
                        view.showPledgeAmount(pledge);
                        // Fetching the configuration only when nothing is held keeps pledgeConfig
                        // null on the screen while a pledge is held.
                        if (!holdsPledge(pledge)) {
                            loadPledgeConfig();
                        }
                    } else {
                        ErrorHandler.handleErrorCode(view.context(), res.errCode);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }

    void loadPledgeConfig() {
        // No loading indicator here; the one from loadPledge is already hidden when this runs.
        addSubscription(dataService.getAmountsList("cashPledge", new ResponseCallbackWithToast<AmountsListRes>(view.context()) {
            @Override
            protected void next(AmountsListRes res) {
                if (view != null) {
                    Amounts pledge = findPledgeConfig(res.amountsList);
                    // A success code with no marked entry is also shown as an error, using the
                    // reply's errMsg.
                    if (TextUtils.equals("9999", res.errCode) && pledge != null) {
                        view.showPledgeConfig(pledge);
                    } else {
                        view.onError(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }
        }));
    }

    void createPledgeTrade(String configId) {
        view.showLoading();
        // Only configId changes between calls; the other seven arguments are fixed codes or empty
        // values.
        TMetroPayTradeInfoModel tradeInfo = new TMetroPayTradeInfoModel("ALPY", "PLED_RECHAR", "METRO_PAY", "", "", "", "", configId);
        addSubscription(dataService.createTrade(tradeInfo, new ResponseCallbackWithToast<MetroTradeCreateRes>(view.context()) {
            @Override
            protected void next(MetroTradeCreateRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // The screen starts payment only if the reply's orderStr is not empty.
                        view.onTradeCreated(res);
                    } else {
                        view.onError(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * Only Alipay's result status "9000" is a payment; any other status shows the pay-failed message.
     */
    void payByAlipay(PayTask task, String orderStr) {
        // The indicator stays up until onNext or onError.
        view.showLoading();
        // A plain DisposableSubscriber is used here, not ResponseCallbackWithToast, so failures
        // are turned into text by ServiceErrorHandel.dealError below.
        addSubscription(dataService.payWithAlipay(task, orderStr, new DisposableSubscriber<Map>() {
            @Override
            public void onNext(Map map) {
                if (view != null) {
                    view.hideLoading();
                    // PayResult is built from the raw result map; only its result status decides
                    // the branch.
                    PayResult payResult = new PayResult(map);
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        view.onPaySuccess(payResult);
                    } else {
                        // Any other status leaves the screen open with the action still enabled,
                        // so another tap starts a new trade.
                        view.showMsg(view.context().getString(R.string.pay_failed));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(ServiceErrorHandel.dealError(t));
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    void reportPayResult(PayResult payResult) {
        // Only onError is overridden: a successful upload shows nothing, and a failure shows
        // errMsg only while a view is attached.
        addSubscription(dataService.uploadPayResult(payResult, new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }
        }));
    }
}
