/*
 * Reads the account through DataService for the balance screen and judges a balance string for
 * refund. loadAccountInfo shows the loading indicator and registers the request with
 * addSubscription; both callbacks hide the indicator only after checking that a view is attached.
 * balanceRefund reads nothing but its argument and builds a RefundApplyModel of type "balance"
 * carrying the balance string unchanged.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;

/**
 * Loads the Metro Pay account for the balance screen and decides whether its balance can be
 * refunded.
 */
public class BalancePresenter extends BasePresenter<BalanceView> {

    private final DataService dataService;

    public BalancePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * A reply other than "9999" goes to ErrorHandler, as on the wallet and recharge screens.
     */
    void loadAccountInfo() {
        view.showLoading();
        addSubscription(dataService.getMetroPayAccountInfo(new ResponseCallbackWithToast<MetroPayAccountInfoRes>(view.context()) {
            @Override
            protected void next(MetroPayAccountInfoRes res) {
                // A reply that comes back with no view attached is ignored.
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // A success without account data hides the indicator and leaves the screen
                        // as it was.
                        if (res.metroPayAccountInfo != null) {
                            view.showAccountInfo(res.metroPayAccountInfo);
                        }
                    } else {
                        // ErrorHandler gets only the code; the reply's errMsg is not shown on this
                        // path.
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

    /**
     * The refund to ask for, or null when the balance is missing, not a number or not above zero:
     * only a positive balance can be refunded.
     */
    RefundApplyModel balanceRefund(String accountBalance) {
        if (TextUtils.isEmpty(accountBalance)) {
            return null;
        }
        try {
            // Examples: "12.50" yields a model, "0" and "-1" yield null, and "abc" throws
            // NumberFormatException, which is caught below and yields null.
            if (Double.parseDouble(accountBalance) <= 0) {
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        RefundApplyModel model = new RefundApplyModel();
        model.refundType = "balance";
        model.refundAmount = accountBalance;
        return model;
    }
}
